// Stand-in for the carrier one-click login SDK's callback types and task request (obfuscated
// package x8), which aren't served.
package x8

import android.content.Context
import org.json.JSONObject

interface ActionListener {
    fun onAction(context: Context, json: JSONObject?)
}

interface CheckListener {
    fun onCheck(checked: Boolean)
}

interface EventListener {
    fun onEvent(data: String, jsonObject: JSONObject?)
}

interface PopupCallback

interface ViewCallback

interface SkuVersionFlags

/** The result of a task: the SDK's code and its JSON answer. */
interface ResultCallback {
    fun onResult(code: Int, response: JSONObject?)
}

/** One call to the SDK: its parameters and the callback its answer goes to. */
class TaskRequest(val callback: ResultCallback) {
    val params = mutableMapOf<String, Any?>()

    fun putParam(name: String, value: Any?) {
        params[name] = value
    }
}
