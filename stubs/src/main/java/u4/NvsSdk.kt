// Stand-in for the carrier one-click login SDK's entry, its login page config and its carrier UI
// config (obfuscated package u4), which aren't served. There is no carrier gateway here: pre-login
// goes through the carrier adapter (rich.LoginManager2), which reports one-click login as
// unavailable, and the login page reports that no token can be had, so the app keeps SMS login.
package u4

import android.app.Activity
import android.content.Context
import android.telephony.TelephonyManager
import android.view.View
import rich.AuthOptions
import rich.LoginManager2
import t4.AuthListener
import t4.NvsInitListener
import t4.NvsLoginListener

class NvsSdk private constructor() {
    private var appId = ""
    private var timeoutMs = 0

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
    fun getOperatorType(context: Context): String {
        val operator = (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.simOperator.orEmpty()
        return when (operator) {
            "46000", "46002", "46004", "46007", "46008" -> "1"
            "46001", "46006", "46009" -> "2"
            "46003", "46005", "46011" -> "3"
            else -> ""
        }
    }

    /** Asks the carrier whether one-click login can be offered on this device. */
    fun preLogin(context: Context, listener: AuthListener) {
        LoginManager2.getInstance().preLogin(context, listener, AuthOptions.AuthParams(appId, ""))
    }

    /** Opens the login page; with no carrier gateway no token can be had, which is reported at once. */
    fun startLogin(activity: Activity, listener: NvsLoginListener, config: FeatureFlags) {
        listener.onTokenFailureResult("one-click login is not available")
    }

    /** Closes the login page (none is open here). */
    fun quitLoginPage() {}

    fun setAuthResult(agreed: Boolean) {
        authResult = agreed
    }

    companion object {
        private val instance = NvsSdk()

        @JvmStatic
        fun getInstance() = instance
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
