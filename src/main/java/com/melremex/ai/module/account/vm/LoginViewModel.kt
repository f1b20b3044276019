package com.melremex.ai.module.account.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.melremex.ai.module.account.api.AccountApi
import com.melremex.ai.module.account.api.AccountModel
import com.melremex.ai.module.common.entity.account.ErrorData
import com.melremex.ai.module.common.entity.account.LoginInfoData
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.helper.http.CustomHttpException
import com.melremex.ai.module.common.helper.http.RetrofitClient
import com.melremex.ai.module.common.track.TrackQTManager
import com.melremex.ai.module.common.track.login.LoginTrackType
import com.melremex.ai.module.common.track.putNotNull
import com.melremex.ai.module.common.track.trackParams
import com.melremex.ai.module.res.R
import kotlinx.coroutines.launch

/** The sign-in of the login screens: the field checks, the SMS code and the sign-in calls. */
class LoginViewModel : ViewModel() {

    /** The field a check is for: the phone number or the SMS code. */
    enum class LoginType { User, Password }

    internal val accountApi: AccountApi = RetrofitClient.create(AccountApi::class.java)

    private val _userState = MutableLiveData<Boolean>()

    /** Whether the phone number entered is a valid one. */
    val userState: LiveData<Boolean> = _userState

    private val _passwordState = MutableLiveData<Boolean>()

    /** Whether a valid phone number and a whole SMS code are entered. */
    val passwordState: LiveData<Boolean> = _passwordState

    private val _userError = MutableLiveData<Boolean>()

    /** Whether a phone number of full length is not a valid one. */
    val userError: LiveData<Boolean> = _userError

    private val _captcha = MutableLiveData<Boolean>()

    /** Whether the SMS code was sent. */
    val captcha: LiveData<Boolean> = _captcha

    private val _codeError = MutableLiveData<ErrorData>()

    /** A failed SMS code request or sign-in. */
    val codeError: LiveData<ErrorData> = _codeError

    private val _login = MutableLiveData<LoginInfoData?>()

    /** The account signed in; null after a failed sign-in. */
    val login: LiveData<LoginInfoData?> = _login

    /** The account-deletion page; the login screens never ask for it. */
    val deleteUrl: LiveData<String> = MutableLiveData()

    private val _vxError = MutableLiveData<ErrorData>()

    /** A failed WeChat sign-in. */
    val vxError: LiveData<ErrorData> = _vxError

    private val _unbindPhoneLiveData = MutableLiveData<String>()

    /** The WeChat token of an account that has no phone bound yet. */
    val unbindPhoneLiveData: LiveData<String> = _unbindPhoneLiveData

    private val _thirdLoginResult = MutableLiveData<Boolean>()

    /** Whether the last WeChat sign-in signed in. */
    val thirdLoginResult: LiveData<Boolean> = _thirdLoginResult

    internal val _userExit = MutableLiveData<Boolean>()
    internal val _modifyInfoState = MutableLiveData<String>()

    private var phoneValid = false

    /** Checks the [type] field holding [value]. */
    fun getLoginState(value: String, type: LoginType) {
        when (type) {
            LoginType.User -> {
                phoneValid = MOBILE.matches(value)
                _userState.value = phoneValid
                _userError.value = value.length >= MOBILE_LENGTH && !phoneValid
            }
            LoginType.Password -> _passwordState.value = phoneValid && value.length == CODE_LENGTH
        }
    }

    /** Tells [userState] whether the form can be sent with the [type] field holding [value]. */
    fun getUserState(value: String, type: LoginType) {
        _userState.value = phoneValid && (type == LoginType.User || value.length == CODE_LENGTH)
    }

    /** Sends an SMS code to [mobile]; a request again within a minute comes back as 231200. */
    fun sendCaptchaMobile(mobile: String) {
        viewModelScope.launch {
            try {
                accountApi.sendCaptchaMobile(JsonObject().apply { addProperty("mobile", mobile) })
                _captcha.value = true
            } catch (e: Exception) {
                _codeError.value = e.toErrorData()
                // the screen restarts its countdown for the one-minute limit
                if ((e as? CustomHttpException)?.code != ERROR_ONE_MINUTE_LIMIT) _captcha.value = false
            }
        }
    }

    /** Signs in with [mobile] and the SMS [captcha]; [inviteCode] goes to a new account. */
    fun oneClickedLoginMobile(mobile: String, captcha: String, inviteCode: String?) = signIn(LoginTrackType.PHONE_LOGIN, inviteCode) {
        accountApi.loginMobile(body("mobile" to mobile, "captcha" to captcha, "invite_code" to inviteCode))
    }

    /** Signs in a test account by its phone number alone. */
    fun testLogin(mobile: String) = signIn(LoginTrackType.TEST_LOGIN, null) {
        accountApi.loginTest(body("mobile" to mobile))
    }

    /** Binds [mobile] (checked by [captcha]) to the WeChat account and signs it in. */
    fun bindMobile(accessToken: String, openid: String, unionid: String, mobile: String, captcha: String) =
        signIn(LoginTrackType.WE_CHAT_LOGIN, null) {
            accountApi.bindMobile(
                body("access_token" to accessToken, "openid" to openid, "unionid" to unionid, "mobile" to mobile, "captcha" to captcha)
            )
        }

    /** Signs in with the carrier's one-click [token]; failures are thrown to the caller. */
    suspend fun nvsLogin(token: String, carrier: String, inviteCode: String?) {
        nvsLogin(accountApi.loginOneClick(body("token" to token, "carrier" to carrier, "invite_code" to inviteCode)), inviteCode.orEmpty())
    }

    /** Signs in with a WeChat token; an account without a phone goes to [unbindPhoneLiveData]. */
    fun thirdLogin(accessToken: String, openid: String) {
        viewModelScope.launch {
            try {
                setUserInfo(
                    accountApi.loginThird(body("platform" to "wechat", "access_token" to accessToken, "openid" to openid)),
                    LoginTrackType.WE_CHAT_LOGIN, null
                )
                _thirdLoginResult.value = true
            } catch (e: Exception) {
                if ((e as? CustomHttpException)?.code == AccountApi.ERROR_UNBOUND_PHONE) {
                    _unbindPhoneLiveData.value = accessToken
                } else {
                    _vxError.value = e.toErrorData()
                }
                _thirdLoginResult.value = false
            }
        }
    }

    /** Stores [data] as the signed-in account (signed in by [type]) and reports it through [login]. */
    fun setUserInfo(data: LoginInfoData, type: LoginTrackType, inviteCode: String?) {
        AccountModel.getInstance().login(data)
        TrackQTManager.track("login_success", trackParams("login_type", type.name.lowercase()).putNotNull("invite_code", inviteCode))
        _login.postValue(data)
    }

    private fun signIn(type: LoginTrackType, inviteCode: String?, call: suspend () -> LoginInfoData) {
        viewModelScope.launch {
            try {
                setUserInfo(call(), type, inviteCode)
            } catch (e: Exception) {
                _codeError.value = e.toErrorData()
                _login.value = null
            }
        }
    }

    private fun body(vararg values: Pair<String, String?>) =
        JsonObject().apply { values.forEach { (name, value) -> addProperty(name, value) } }

    private fun Exception.toErrorData() =
        if (this is CustomHttpException) ErrorData(code, message.orEmpty()) else ErrorData(-1, getStr(R.string.network_unavailable))

    private companion object {
        const val ERROR_ONE_MINUTE_LIMIT = 231200
        const val MOBILE_LENGTH = 11
        const val CODE_LENGTH = 6
        val MOBILE = Regex("1\\d{10}")
    }
}
