// Stand-in for the in-house log library's builder (`vlog.VLogBuilder`), which is not available here.
// This host keeps no log files, so there is nothing to set up: the app's logs go to the Android log
// (`logging.LogHelper`).
package vlog

import android.content.Context

class VLogBuilder(context: Context) {
    fun setConsoleLogEnabled(enabled: Boolean) = this

    fun setLogLevel(level: Int) = this

    fun setEncryptKey(key: String) = this

    fun init() {}
}
