// Stand-in for the carrier one-click login SDK's entry, its login page config and its carrier UI
// config (obfuscated package u4), which aren't served. Pre-login and the token go through the
// carrier adapter (rich.LoginManager2) to the stand-in carrier tasks (rich.Sim: this device's SIM).
// The login page is a full-screen dialog over the activity: the app's view, with the masked number,
// the one-click button and the agreement checkbox the page config describes. The button with the
// agreement unchecked asks the app (onAuthLoginListener); setAuthResult(true) then checks it and
// goes on. The token is handed to the app on the main thread.
package u4

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import org.json.JSONObject
import rich.AuthOptions
import rich.LoginManager2
import rich.Sim
import t4.AuthListener
import t4.NvsInitListener
import t4.NvsLoginListener
import v4.AuthResult

class NvsSdk private constructor() {
    private var appId = ""
    private var timeoutMs = 0
    private var page: LoginPage? = null

    /** Whether the user accepted the agreement on the login page. */
    var authResult = false
        private set

    fun init(context: Context, appId: String, listener: NvsInitListener) {
        this.appId = appId
        listener.onInitSuccess()
    }

    fun setTimeout(timeoutMs: Int) {
        this.timeoutMs = timeoutMs
    }

    /** The SIM's carrier: "1" China Mobile, "2" China Unicom, "3" China Telecom, else "". */
    fun getOperatorType(context: Context): String = Sim.operatorType(context)

    /** Asks the carrier whether one-click login can be offered on this device. */
    fun preLogin(context: Context, listener: AuthListener) {
        LoginManager2.getInstance().preLogin(context, listener, AuthOptions.AuthParams(appId, ""))
    }

    /**
     * Opens the login page over [activity], looking as [config] says. One page at a time: while a
     * page is open over another running activity of the app, the request fails.
     */
    fun startLogin(activity: Activity, listener: NvsLoginListener, config: FeatureFlags) {
        val owner = page?.takeIf { it.isShowing }?.activity
        if (owner != null && owner !== activity && !owner.isFinishing && !owner.isDestroyed && owner.application === activity.application) {
            listener.onTokenFailureResult("the login page is already open")
            return
        }
        quitLoginPage()
        authResult = false
        page = LoginPage(activity, listener, config.settings, appId).also { it.show() }
    }

    /** Closes the login page. */
    fun quitLoginPage() {
        page?.dismiss()
        page = null
    }

    /** The app's answer to [NvsLoginListener.onAuthLoginListener]: agreed checks the agreement and goes on. */
    fun setAuthResult(agreed: Boolean) {
        authResult = agreed
        if (agreed) page?.agree()
    }

    companion object {
        private val instance = NvsSdk()

        @JvmStatic
        fun getInstance() = instance
    }
}

private class LoginPage(
    val activity: Activity,
    private val listener: NvsLoginListener,
    private val settings: Map<String, Any?>,
    private val appId: String,
) : Dialog(activity, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen) {
    private val checkBox = CheckBox(context)
    private var waitingForAgreement = false

    @Suppress("UNCHECKED_CAST")
    private fun <T> setting(name: String, index: Int = 0) = (settings[name] as? List<Any?>)?.getOrNull(index) as T

    private fun dp(value: Int) = (value * context.resources.displayMetrics.density).toInt()

    init {
        setCancelable(setting<Boolean?>("cancelable") ?: true)
        checkBox.setOnCheckedChangeListener { _, checked -> listener.onCheckboxCheckedChange(checked) }
        checkBox.setOnClickListener { listener.onCheckboxChecked(context, JSONObject().put("checked", checkBox.isChecked)) }
        val number = TextView(context).apply {
            text = Sim.masked(context)
            textSize = 24f
            setTextColor(Color.WHITE)
        }
        val button = TextView(context).apply {
            text = setting<String?>("buttonText")
            gravity = Gravity.CENTER
            setTextColor(setting<Int?>("buttonTextColor") ?: Color.WHITE)
            setting<Int?>("buttonBackground")?.let { setBackgroundResource(it) }
            setOnClickListener { onLogin() }
        }
        val agreement = LinearLayout(context).apply {
            addView(LinearLayout(context).apply {
                gravity = Gravity.CENTER_VERTICAL
                addView(checkBox)
                addView(TextView(context).apply {
                    text = setting<String?>("agreementText")?.replace("\$\$", "")
                    setTextColor(setting<Int?>("agreementTextColor") ?: Color.GRAY)
                })
            })
        }
        // The app finds the checkbox as the first view of the first row of the page's last child.
        setContentView(FrameLayout(context).apply {
            setting<View?>("customView")?.let { addView(it, MATCH_PARENT, MATCH_PARENT) }
            addView(number, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
                .apply { bottomMargin = dp(setting<Int?>("contentTopMargin") ?: 0) })
            addView(button, FrameLayout.LayoutParams(MATCH_PARENT, dp(setting<Int?>("buttonHeight") ?: 48), Gravity.BOTTOM).apply {
                bottomMargin = dp(setting<Int?>("buttonBottomMargin") ?: 0)
                leftMargin = dp(setting<Int?>("leftMargin") ?: 0)
                rightMargin = dp(setting<Int?>("rightMargin") ?: 0)
            })
            addView(agreement, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.BOTTOM)
                .apply { setMargins(dp(16), 0, dp(setting<Int?>("agreementEndMargin") ?: 0), dp(16)) })
        })
        setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                listener.onPressBackListener(context)
                dismiss()
            }
            keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    private fun onLogin() {
        listener.onLoginClickStart(context, JSONObject().put("checked", checkBox.isChecked))
        if (!checkBox.isChecked) {
            waitingForAgreement = true
            listener.onAuthLoginListener(context)
            return
        }
        val main = Handler(Looper.getMainLooper())
        LoginManager2.getInstance().login(context, object : AuthListener {
            override fun onLoginSuccess(result: String, type: Int) {
                val json = JSONObject(result)
                main.post {
                    listener.onLoginClickComplete(context, json)
                    listener.onTokenSuccessResult(json.optString("token"), json.optString("operatorType"))
                }
            }

            override fun onLoginFailure(result: AuthResult, type: Int) {
                main.post {
                    listener.onLoginClickComplete(context, null)
                    listener.onTokenFailureResult(result.msg)
                }
            }
        }, AuthOptions.AuthParams(appId, ""), null)
    }

    /** The user agreed through the app: the agreement is checked and a waiting login goes on. */
    fun agree() {
        checkBox.isChecked = true
        if (waitingForAgreement) {
            waitingForAgreement = false
            onLogin()
        }
    }
}

/** The login page's look, built by [Builder]; kept as the settings it was given. */
class FeatureFlags private constructor(val settings: Map<String, Any?>) {
    class Builder {
        private val settings = mutableMapOf<String, Any?>()
        private fun put(name: String, vararg value: Any?) = apply { settings[name] = value.toList() }

        fun setCustomView(view: View) = put("customView", view)
        fun setOffset(offset: Int, fromBottom: Boolean) = put("offset", offset, fromBottom)
        fun setCancelable(cancelable: Boolean) = put("cancelable", cancelable)
        fun setBackgroundColor(color: Int) = put("backgroundColor", color)
        fun setCornerRadius(radius: Int, topOnly: Boolean) = put("cornerRadius", radius, topOnly)
        fun setElevation(elevation: Int) = put("elevation", elevation)
        fun setContentTopMargin(margin: Int) = put("contentTopMargin", margin)
        fun setButtonBackground(res: Int) = put("buttonBackground", res)
        fun setButtonText(text: String) = put("buttonText", text)
        fun setButtonTextSize(size: Int) = put("buttonTextSize", size)
        fun setShowButton(show: Boolean) = put("showButton", show)
        fun setButtonWidth(width: Int) = put("buttonWidth", width)
        fun setButtonHeight(height: Int) = put("buttonHeight", height)
        fun setButtonTextColor(color: Int) = put("buttonTextColor", color)
        fun setButtonBottomMargin(margin: Int) = put("buttonBottomMargin", margin)
        fun setLeftMargin(margin: Int) = put("leftMargin", margin)
        fun setRightMargin(margin: Int) = put("rightMargin", margin)
        fun setCheckboxVisible(visible: Boolean) = put("checkboxVisible", visible)
        fun setCheckboxStyle(style: v4.CheckboxStyle) = put("checkboxStyle", style)
        fun setToastText(text: String) = put("toastText", text)
        fun setUserAgreement(name: String, url: String) = put("userAgreement", name, url)
        fun setPrivacyPolicy(name: String, url: String) = put("privacyPolicy", name, url)
        fun setAgreementText(text: String) = put("agreementText", text)
        fun setAgreementCheckable(checkable: Boolean) = put("agreementCheckable", checkable)
        fun setAgreementColors(checked: Int, unchecked: Int) = put("agreementColors", checked, unchecked)
        fun setCheckboxSize(size: Int) = put("checkboxSize", size)
        fun setAgreementTopMargin(margin: Int) = put("agreementTopMargin", margin)
        fun setAgreementEndMargin(margin: Int) = put("agreementEndMargin", margin)
        fun setAgreementTextSize(size: Int) = put("agreementTextSize", size)
        fun setAgreementTextColor(color: Int) = put("agreementTextColor", color)
        fun setAgreementLinkColor(color: Int) = put("agreementLinkColor", color)
        fun setNavigationVisible(visible: Boolean) = put("navigationVisible", visible)
        fun setTitleTopMargin(margin: Int) = put("titleTopMargin", margin)
        fun setTitleBottomMargin(margin: Int) = put("titleBottomMargin", margin)
        fun setTitleStartMargin(margin: Int) = put("titleStartMargin", margin)
        fun setTitleColor(color: Int) = put("titleColor", color)
        fun setBackIconColor(color: Int) = put("backIconColor", color)
        fun setBackIconSize(size: Int) = put("backIconSize", size)
        fun setLayoutRes(res: Int) = put("layoutRes", res)
        fun setFullScreen(fullScreen: Boolean) = put("fullScreen", fullScreen)
        fun setRequestCode(code: Int) = put("requestCode", code)
        fun build() = FeatureFlags(settings.toMap())
    }
}

/** The carrier adapter's page config; [Builder] gives the defaults (no value set). */
class UiConfig private constructor() {
    val view: View? = null
    val statusBarColor = 0; val isStatusBarDark = false
    val navTextSize = 0; val isNavTextBold = false; val navHeight = 0; val navPadding = 0
    val backgroundImage: String? = null
    val topMarginDp = -1; val topMarginRes = -1
    val logoResId = android.R.mipmap.sym_def_app_icon
    val numberColor = 0; val numberSize = 0; val numberTopMargin = 0; val numberOffset = 0
    val privacyText: String? = null; val privacyColor = 0; val privacyTextSize = 0; val isPrivacyCenter = false
    val btnTopMarginDp = -1; val btnTopMarginRes = -1
    val sloganMarginTop = 0; val sloganMarginBottom = 0; val sloganMarginLeft = 0; val sloganMarginRight = 0
    val checkWidth = 0; val checkHeight = 0; val isCheckboxVisible = true; val isCheckboxDefault = false
    val authType = v4.AuthType.FULL_SCREEN
    val popupConfig: Any? = null
    val dialogX = 0; val dialogY = 0; val dialogWidth = 0; val dialogHeight = 0; val dialogGravity = 0
    val dialogBackground = 0; val dialogBackgroundAlpha = 1f
    val dialogLeft = 0; val dialogTop = 0; val dialogBottom = 0; val isDialogFullScreen = false
    val dialogMargin = 0; val dialogRadius = 0; val dialogBtnWidth = 0; val dialogBtnHeight = 0
    val isDialogOverlay = false; val dialogOffsetTop = -1; val dialogOffsetBottom = -1
    val prefixText: String? = null; val suffixText: String? = null
    val protocolName: String? = null; val protocolUrl: String? = null
    val sloganColor = 0; val sloganX = 0; val sloganY = 0
    val logoX = 0; val logoY = 0; val logoHeight = 0; val logoMargin = 0
    val popupAnim: String? = null

    fun hasCustomLogo() = false

    /** Told when the page's checkbox changes; the default config has nothing to update. */
    fun notifyCheck() {}

    class Builder {
        fun build() = UiConfig()
    }
}
