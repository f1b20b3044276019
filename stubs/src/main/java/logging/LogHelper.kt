// Stand-in for the in-house log helper (`logging.LogHelper`), which is not available here:
// writes to the Android log.
package logging

import android.util.Log

object LogHelper {
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    fun log(tag: String, msg: String) {
        Log.i(tag, msg)
    }
}
