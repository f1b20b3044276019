// Stand-in for the carrier one-click login SDK's own classes that the carrier adapter in package
// rich (LoginManager2, JsonResponseRequest) uses, which aren't served: the SDK manager, its tasks
// and its small HTTP layer. Pre-login answers that one-click login is available for the SIM of this
// device ([Sim]); login asks the carrier gateway (POST /carrier/v1/token on `app.api.base` when it is
// set, the stand-in server) for a one-time token of the SIM's number, which the app's server turns
// into the number.
package rich

import android.annotation.SuppressLint
import android.content.Context
import android.telephony.TelephonyManager
import org.json.JSONObject
import x8.EventListener
import x8.ResultCallback
import x8.TaskRequest
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The device's SIM as the carrier sees it. A device that reports no number or operator (as this
 * host's) counts as holding the stand-in SIM [STAND_IN_NUMBER] of China Mobile.
 */
object Sim {
    const val STAND_IN_NUMBER = "13800138000"

    private fun telephony(context: Context) = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager

    @SuppressLint("MissingPermission", "HardwareIds")
    fun number(context: Context): String =
        runCatching { telephony(context)?.line1Number }.getOrNull().orEmpty().filter(Char::isDigit).takeLast(11)
            .ifEmpty { STAND_IN_NUMBER }

    /** The number as the login page shows it, e.g. 138****8000. */
    fun masked(context: Context) = number(context).let { it.take(3) + "****" + it.takeLast(4) }

    /** The carrier: "1" China Mobile, "2" China Unicom, "3" China Telecom, else "". */
    fun operatorType(context: Context) = when (telephony(context)?.simOperator.orEmpty().ifEmpty { "46000" }) {
        "46000", "46002", "46004", "46007", "46008" -> "1"
        "46001", "46006", "46009" -> "2"
        "46003", "46005", "46011" -> "3"
        else -> ""
    }
}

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
        fun getInstance(context: Context) = (context.applicationContext ?: context).let { app ->
            instance?.takeIf { it.context == app } ?: SdkManager(app).also { instance = it }
        }
    }
}

object TaskExecutor {
    private val pool = Executors.newCachedThreadPool()

    @JvmStatic
    fun execute(task: Runnable) = pool.execute(task)
}

/** A carrier call, answered on [executor]: `resultCode` 103000 with the step's data, else a failure. */
abstract class CarrierTask(
    val sdkManager: SdkManager,
    private val executor: Executor,
    val request: TaskRequest,
    val taskRequest: TaskRequest,
    val appId: String?,
    val appKey: String?,
    private val callback: ResultCallback,
) : Runnable {
    abstract fun answer(context: Context): JSONObject

    override fun run() {
        val answer = try {
            answer(sdkManager.context).put("resultCode", OK)
        } catch (e: Exception) {
            JSONObject().put("resultCode", NO_NETWORK).put("resultDesc", e.message)
        }
        executor.execute { callback.onResult(answer.optInt("resultCode"), answer) }
    }

    companion object {
        const val OK = 103000
        const val NO_NETWORK = 200022
    }
}

/** One-click login is offered for the SIM's number, shown masked. */
class PreLoginTask(
    sdkManager: SdkManager, executor: Executor, request: TaskRequest, taskRequest: TaskRequest,
    appId: String?, appKey: String?, callback: ResultCallback,
) : CarrierTask(sdkManager, executor, request, taskRequest, appId, appKey, callback) {
    override fun answer(context: Context): JSONObject =
        JSONObject().put("securityphone", Sim.masked(context)).put("operatorType", Sim.operatorType(context))
}

/** The gateway's one-time token for the SIM's number. */
class LoginTask(
    sdkManager: SdkManager, executor: Executor, request: TaskRequest, taskRequest: TaskRequest,
    appId: String?, appKey: String?, callback: ResultCallback,
) : CarrierTask(sdkManager, executor, request, taskRequest, appId, appKey, callback) {
    override fun answer(context: Context): JSONObject {
        val host = System.getProperty("app.api.base") ?: "https://api.carrier-gateway.example"
        val connection = URL("$host/carrier/v1/token").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(JSONObject().put("mobile", Sim.number(context)).toString().toByteArray()) }
        val data = JSONObject(connection.inputStream.use { it.readBytes().decodeToString() }).getJSONObject("data")
        return JSONObject().put("token", data.getString("token")).put("operatorType", Sim.operatorType(context))
    }
}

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
