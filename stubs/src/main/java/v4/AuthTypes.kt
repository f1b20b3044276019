// Stand-in for the carrier one-click login SDK's small types (obfuscated package v4), which aren't
// served: its log, its failure result, the login page types and the checkbox style.
package v4

import android.util.Log

object AuthLog {
    @JvmStatic
    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    @JvmStatic
    fun d(msg: String) {
        Log.d("AuthLog", msg)
    }
}

/** A failed step: the SDK's result code and its description. */
class AuthResult private constructor(val code: Int, val msg: String?) {
    override fun toString() = "AuthResult(code=$code, msg=$msg)"

    companion object {
        @JvmStatic
        fun create(code: Int, msg: String?) = AuthResult(code, msg)
    }
}

/** How the login page is shown. */
object AuthType {
    const val FULL_SCREEN = "full_screen"
    const val SHAKE = "shake"
    const val POPUP = "popup"
}

enum class CheckboxStyle { DEFAULT }
