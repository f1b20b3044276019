// Stand-in for the carrier one-click login SDK's own classes that the carrier adapter in package
// rich (LoginManager2, JsonResponseRequest) uses, which aren't served: the SDK manager, its tasks
// and its small HTTP layer. There is no carrier gateway here, so every pre-login and login task
// answers that one-click login is unavailable.
package rich

import android.content.Context
import org.json.JSONObject
import x8.EventListener
import x8.ResultCallback
import x8.TaskRequest
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class SdkManager private constructor(val context: Context) {
    /** Runs the answers of the tasks. */
    @JvmField
    val executor: Executor = Executors.newSingleThreadExecutor()

    @JvmField
    var eventListener: EventListener? = null

    @JvmField
    var pageConfig: AuthPageConfig? = null

    fun newRequest(callback: ResultCallback) = TaskRequest(callback)

    companion object {
        private var instance: SdkManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context) =
            instance ?: SdkManager(context.applicationContext ?: context).also { instance = it }
    }
}

object TaskExecutor {
    private val pool = Executors.newCachedThreadPool()

    @JvmStatic
    fun execute(task: Runnable) = pool.execute(task)
}

/** A carrier call; with no carrier gateway its answer is always [UNAVAILABLE]. */
abstract class CarrierTask(
    val sdkManager: SdkManager,
    private val executor: Executor,
    val request: TaskRequest,
    val taskRequest: TaskRequest,
    val appId: String?,
    val appKey: String?,
    private val callback: ResultCallback,
) : Runnable {
    override fun run() {
        val answer = JSONObject().put("resultCode", UNAVAILABLE)
            .put("resultDesc", "one-click login is not available (no carrier network)")
        executor.execute { callback.onResult(UNAVAILABLE, answer) }
    }

    companion object {
        const val UNAVAILABLE = 200010
    }
}

class PreLoginTask(
    sdkManager: SdkManager, executor: Executor, request: TaskRequest, taskRequest: TaskRequest,
    appId: String?, appKey: String?, callback: ResultCallback,
) : CarrierTask(sdkManager, executor, request, taskRequest, appId, appKey, callback)

class LoginTask(
    sdkManager: SdkManager, executor: Executor, request: TaskRequest, taskRequest: TaskRequest,
    appId: String?, appKey: String?, callback: ResultCallback,
) : CarrierTask(sdkManager, executor, request, taskRequest, appId, appKey, callback)

class AuthOptions {
    /** The app's credentials with the carrier. */
    class AuthParams(@JvmField val appId: String, @JvmField val appKey: String)
}

/** An answer as it came: its body and headers. */
class NetworkResponse(@JvmField val data: ByteArray, @JvmField val headers: Map<String, String>)

class ParseError(cause: Throwable) : Exception(cause)

class ResponseCache {
    /** The caching headers of an answer. */
    class Meta(val etag: String?, val date: String?)
}

/** A parsed answer: its JSON and caching headers, or the error that stopped parsing. */
class ParsedResponse private constructor(
    val result: JSONObject?, val meta: ResponseCache.Meta?, val error: ParseError?,
) {
    constructor(result: JSONObject, meta: ResponseCache.Meta) : this(result, meta, null)
    constructor(error: ParseError) : this(null, null, error)

    interface Listener {
        fun onResponse(response: JSONObject)
    }

    interface ErrorListener {
        fun onErrorResponse(error: ParseError)
    }
}

/** A request of [method] (0 GET, 1 POST) to [url] with [body]; subclasses parse its answer. */
abstract class BaseRequest(
    val method: Int,
    val url: String,
    val body: String?,
    val listener: ParsedResponse.Listener?,
    val errorListener: ParsedResponse.ErrorListener?,
) {
    abstract fun parseNetworkResponse(response: NetworkResponse): ParsedResponse
}

object HttpHelper {
    /** The charset named in the Content-Type header, else [default]. */
    @JvmStatic
    fun parseCharset(headers: Map<String, String>, default: String): String =
        headers.entries.firstOrNull { it.key.equals("Content-Type", true) }?.value
            ?.split(';')?.map { it.trim() }?.firstOrNull { it.startsWith("charset=", true) }
            ?.substringAfter('=') ?: default

    @JvmStatic
    fun parseHeaders(response: NetworkResponse): ResponseCache.Meta {
        fun header(name: String) = response.headers.entries.firstOrNull { it.key.equals(name, true) }?.value
        return ResponseCache.Meta(header("ETag"), header("Date"))
    }
}
