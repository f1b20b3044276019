package com.melremex.ai.module.creative.guide.wm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.melremex.ai.module.common.entity.ReferFilesEntity
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.helper.http.RetrofitClient
import com.melremex.ai.module.creative.guide.api.CreativeGuideApi
import com.melremex.ai.module.creative.guide.entity.ChatBody
import com.melremex.ai.module.creative.guide.entity.SessionListEntity
import com.melremex.ai.module.res.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The creative guide's chat: the session history page by page, one question at a time with its
 * answer streamed in, stop, and the end of the session when the screen closes.
 */
class AIScriptV2ViewModel : ViewModel() {

    private val api = RetrofitClient.create(CreativeGuideApi::class.java)

    /** True while an answer streams in. */
    val isGenerating = MutableLiveData(false)

    /** Each page of past sessions as it loads; null when it failed or no older page is left. */
    val listEntityLiveData = MutableLiveData<SessionListEntity?>()

    private var sessionId: String? = null
    private var nextCursorId: Long? = null
    private var chatJob: Job? = null

    /** Loads the newest page of sessions ([isFirst]) or the page older than the last one loaded. */
    fun getSessionList(isFirst: Boolean, pageCode: String) {
        val cursorId = if (isFirst) null else nextCursorId?.takeIf { it != 0L }
        if (!isFirst && cursorId == null) {
            listEntityLiveData.value = null
            return
        }
        viewModelScope.launchSafely {
            val page = runCatching { api.getSessionList(pageCode, cursorId) }.getOrNull()
            if (page != null) nextCursorId = page.nextCursorId
            listEntityLiveData.value = page
        }
    }

    /**
     * Asks [content] with the pictures of [referFiles]: [onResult] gets each piece of the answer
     * (false), then the end (true); [onError] gets the message to show when it can't be answered.
     */
    fun chat(
        content: String,
        pageCode: String,
        referFiles: List<ReferFilesEntity?>,
        onResult: (String, Boolean) -> Unit,
        onError: (String) -> Unit,
    ) {
        chatJob?.cancel()
        isGenerating.value = true
        chatJob = viewModelScope.launch {
            try {
                val response = api.chat(ChatBody(sessionId, pageCode, content, referFiles.filterNotNull()))
                response.headers()["Session-Id"]?.let { sessionId = it }
                val body = response.body() ?: error("no answer")
                // The answer is read and the connection closed off the main thread; each piece is
                // handed over on it.
                val refused = withContext(Dispatchers.IO) {
                    if (body.contentType()?.subtype == "json") {
                        return@withContext JsonParser.parseString(body.string()).asJsonObject.get("msg")?.asString.orEmpty()
                    }
                    body.source().use { source ->
                        while (true) {
                            val line = source.readUtf8Line() ?: break
                            if (!line.startsWith("data:")) continue
                            val data = line.removePrefix("data:")
                            if (data == "[DONE]") break
                            withContext(Dispatchers.Main) { onResult(data, false) }
                        }
                    }
                    null
                }
                if (refused != null) {
                    isGenerating.value = false
                    onError(refused.ifEmpty { R.string.network_unavailable.getStr() })
                    return@launch
                }
                onResult("", true)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
                isGenerating.value = false
                onError(R.string.network_unavailable.getStr())
            }
        }
    }

    /** Stops the answer streaming in; what came so far stays. */
    fun stop() {
        chatJob?.cancel()
        chatJob = null
        isGenerating.value = false
    }

    /** Ends the session (the screen is closing); it outlives the screen. */
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    fun finishSession() {
        stop()
        val id = sessionId ?: return
        sessionId = null
        GlobalScope.launchSafely(Dispatchers.IO) {
            api.finishSession(JsonObject().apply { addProperty("session_id", id) })
        }
    }
}
