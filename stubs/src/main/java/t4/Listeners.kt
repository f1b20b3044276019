// Stand-in for the carrier one-click login SDK's listener types (obfuscated package t4), which
// aren't served: the callbacks of its init, pre-login and login-page steps.
package t4

import android.content.Context
import org.json.JSONObject
import v4.AuthResult

/** Results of the carrier pre-login and login calls; every callback is optional. */
interface AuthListener {
    fun onPreLoginSuccess(result: String, type: Int) {}
    fun onPreLoginFailure(result: AuthResult, type: Int) {}
    fun onLoginSuccess(result: String, type: Int) {}
    fun onLoginFailure(result: AuthResult, type: Int) {}
    fun onAction(context: Context, json: JSONObject?) {}
    fun onCheckChanged(checked: Boolean) {}
}

interface NvsInitListener {
    fun onInitSuccess()
    fun onInitFailure(error: String?)
}

/** Events of the SDK's login page, ending in a carrier token or a failure. */
interface NvsLoginListener {
    fun onAuthLoginListener(context: Context)
    fun onCheckboxChecked(context: Context, jsonObject: JSONObject?)
    fun onCheckboxCheckedChange(isChecked: Boolean)
    fun onLoginClickComplete(context: Context, jsonObject: JSONObject?)
    fun onLoginClickStart(context: Context, jsonObject: JSONObject?)
    fun onPressBackListener(context: Context)
    fun onTokenFailureResult(error: String?)
    fun onTokenSuccessResult(token: String?, carrier: String?)
}
