/*
 * Holds the state of a three-tab audio creation screen (music, sound effects, video soundtrack)
 * and turns it into server requests. Child input comes in through setChildData. It stores the text
 * for the current tab, publishes it as the shared prompt, and may trigger calculateCredits, which
 * posts a credit estimate for that tab. The three create methods read that prompt with the tab's
 * duration, count and edit config, send one request, register any returned task id with the task
 * service, and report the outcome through LiveData. currentTabPos should be set before
 * setChildData or calculateCredits, since both branch on it.
 */
package com.melremex.ai.module.audio.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.melremex.ai.module.audio.api.CreateMusicAudioApi
import com.melremex.ai.module.audio.entity.TextToMusicBody
import com.melremex.ai.module.audio.entity.VideoSoundTrackBody
import com.melremex.ai.module.audio.track.TrackDataBody
import com.melremex.ai.module.common.entity.AudioGenerateConfigEntity
import com.melremex.ai.module.common.entity.ConsumePointsResult
import com.melremex.ai.module.common.entity.FunctionTrackEntry
import com.melremex.ai.module.common.entity.account.ErrorData
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.helper.arouter.account
import com.melremex.ai.module.common.helper.arouter.memberService
import com.melremex.ai.module.common.helper.http.CustomHttpException
import com.melremex.ai.module.common.helper.http.RetrofitClient
import com.melremex.ai.module.common.service.TaskService
import com.melremex.ai.module.common.track.TrackQTManager
import com.melremex.ai.module.common.track.common.CommonTrackManager
import com.ws.thirds.pay.common.PayTrackData
import com.ws.thirds.pay.common.RightsManager

import com.alibaba.android.arouter.launcher.ARouter

import java.util.concurrent.CancellationException

class CreateAudioMainViewModel : ViewModel() {
    private val musicAudioApi: CreateMusicAudioApi =
        RetrofitClient.create(CreateMusicAudioApi::class.java)

    /**
     * Latest prompt from the child view, shared by every request method. Switching tabs without
     * calling setChildData keeps the previous tab's text here.
     */
    private val _dataFromChild = MutableLiveData<String>()
    val dataFromChildLiveData: LiveData<String> get() = _dataFromChild

    private val _codeError = MutableLiveData<ErrorData>()
    val codeError: LiveData<ErrorData> get() = _codeError

    /**
     * Starts false and becomes true only when a create call returns a non-empty task id.
     */
    private val _createIsSuccess = MutableLiveData<Boolean>(false)
    val createIsSuccessLiveData: LiveData<Boolean> get() = _createIsSuccess

    /**
     * calculateCredits treats 0 as music, 1 as sound effects and any other value as video
     * soundtrack. setChildData stores text only for 0, 1 and 2.
     */
    var currentTabPos = 0

    var musicInputContent: String = ""
    var audioInputContent: String = ""
    var soundtrackInputContent: String = ""

    var editAudioConfigEntity: AudioGenerateConfigEntity? = null

    var trackEntity: FunctionTrackEntry? = null

    var viewPagerChangeCount = 0

    /**
     * Music tab defaults: a 30 duration and one result per request.
     */
    var createMusicDuration: Int = 30
    var createMusicNum: Int = 1

    /**
     * Sound effects tab defaults: a 5 duration and one result per request.
     */
    var createAudioDuration: Int = 5
    var createAudioNum: Int = 1

    /**
     * Read only by calculateCredits for the video tab; createVideoSoundTrack takes its file id as
     * a parameter instead.
     */
    var cloudVideoFileId: String = ""

    private val _textToMusicConsumeCreditsLiveData = MutableLiveData<ConsumePointsResult>()
    val textToMusicConsumeCreditsLiveData: LiveData<ConsumePointsResult>
        get() = _textToMusicConsumeCreditsLiveData

    private val _textToAudioConsumeCreditsLiveData = MutableLiveData<ConsumePointsResult>()
    val textToAudioConsumeCreditsLiveData: LiveData<ConsumePointsResult>
        get() = _textToAudioConsumeCreditsLiveData

    private val _videoSoundConsumeCredits = MutableLiveData<ConsumePointsResult>()
    val videoSoundConsumeCreditsLiveData: LiveData<ConsumePointsResult>
        get() = _videoSoundConsumeCredits

    private val _isPanelShowing = MutableLiveData<Boolean>(false)

    val isPanelShowingLiveData: LiveData<Boolean>
        get() = _isPanelShowing

    /**
     * Builds a body from the current tab's settings and asks the member service for the credit
     * cost. The result is posted to the LiveData for that tab only, so observers of the other tabs
     * see no change.
     */
    fun calculateCredits() {
        // A null or empty prompt is replaced by a fixed string, so an estimate can be requested
        // before the user types anything.
        val prompt = if (!_dataFromChild.value.isNullOrEmpty()) {
            _dataFromChild.value
        } else {
            "melremex"
        }
        viewModelScope.launchSafely {
            val memberService by memberService()
            // Tab 0: music, tab 1: sound effects, otherwise: video soundtrack
            if (currentTabPos == 1) {
                // The sound effects tab reuses the music body type, with duration, prompt and
                // count passed in that order.
                val param = TextToMusicBody(createAudioDuration, prompt.toString(), createAudioNum)

                val result = memberService.calculateCredits(
                    "melremex_text_to_sfx",
                    param
                )
                _textToAudioConsumeCreditsLiveData.postValue(result)
            } else if (currentTabPos == 0) {
                val param = TextToMusicBody(createMusicDuration, prompt.toString(), createMusicNum)
                val result =
                    memberService.calculateCredits(
                        "melremex_text_to_music",
                        param
                    )
                _textToMusicConsumeCreditsLiveData.postValue(result)
            } else {
                // The video estimate uses cloudVideoFileId and the prompt only, without duration
                // or count.
                val param = VideoSoundTrackBody(cloudVideoFileId, prompt.toString())
                val result =
                    memberService.calculateCredits(
                        "melremex_video_soundtrack",
                        param
                    )
                _videoSoundConsumeCredits.postValue(result)
            }
        }
    }

    fun createTextToAudio(trackDataBody: TrackDataBody) {
        viewModelScope.launchSafely {
            // A null prompt ends the coroutine before any request and leaves createIsSuccess
            // unchanged. An empty string still goes through.
            val prompt = _dataFromChild.value ?: return@launchSafely
            // Called before the body is built; any non-cancellation throwable from here on reaches
            // the completion handler below.
            account.ensureSpaceIdNotEmpty()
            val param =
                TextToMusicBody(
                    prompt = prompt,
                    duration = createAudioDuration,
                    qty = createAudioNum,
                    tracingOriginId = editAudioConfigEntity?.tracingOriginId,
                    tracingResId = editAudioConfigEntity?.tracingResId,
                    userData = (CommonTrackManager.getInspirationCommonParam()?.toMutableMap() ?: LinkedHashMap())
                        .apply {
                            // userData copies the inspiration params, or starts from an empty map,
                            // then adds distinct_id ("" when unset) and serializes the map to
                            // JSON. For example, {"a":"1"} becomes {"a":"1","distinct_id":"…"}.
                            this["distinct_id"] = TrackQTManager.distinctId ?: ""
                        }.let { map -> Gson().toJson(map, Map::class.java) },
                    trackData = trackDataBody.getTrackDataJson()
                )

            val result = musicAudioApi.createTextToAudio(param)
            val taskId = result.taskId
            // A null or empty task id counts as failure, and nothing is registered with the task
            // service.
            if (!taskId.isNullOrEmpty()) {
                _createIsSuccess.value = true
                (ARouter.getInstance().build("/module_task/task_service").navigation() as? TaskService)?.addTask(
                    taskId,
                    3
                )
            } else {
                _createIsSuccess.value = false
            }
        }.invokeOnCompletion { throwable ->
            throwable?.takeIf { it !is CancellationException }?.let {
                // Reached for any failure except cancellation; a normal completion passes a null
                // throwable and skips this block.
                _createIsSuccess.value = false
                if (it is CustomHttpException) {
                    // handleError receives the HTTP code and the pay tracking tag for this flow.
                    // Only when it returns false is the code and message posted to codeError;
                    // other exception types only reset the success flag.
                    val rightCode = RightsManager.handleError(
                        it.code,
                        PayTrackData(
                            "melremex_audio_text2sfx_android"
                        )
                    )
                    if (!rightCode) {
                        _codeError.postValue(ErrorData(it.code, message = it.message.toString()))
                    }
                }
            }
        }
    }

    /**
     * Same flow as createTextToAudio, but it uses the music duration and count, the music endpoint
     * and a different pay tracking tag.
     */
    fun createTextToMusic(trackDataBody: TrackDataBody) {
        viewModelScope.launchSafely {
            // As in the sound effects flow, a null prompt returns without sending a request.
            val prompt =
                _dataFromChild.value ?: return@launchSafely
            account.ensureSpaceIdNotEmpty()
            val param = TextToMusicBody(
                prompt = prompt,
                duration = createMusicDuration,
                qty = createMusicNum,
                tracingOriginId = editAudioConfigEntity?.tracingOriginId,
                tracingResId = editAudioConfigEntity?.tracingResId,
                userData = (CommonTrackManager.getInspirationCommonParam()?.toMutableMap() ?: LinkedHashMap())
                    .apply {
                        this["distinct_id"] = TrackQTManager.distinctId ?: ""
                    }.let { map -> Gson().toJson(map, Map::class.java) },
                trackData = trackDataBody.getTrackDataJson()
            )
            val result = musicAudioApi.createTextToMusic(param)
            val taskId = result.taskId
            if (!taskId.isNullOrEmpty()) {
                _createIsSuccess.value = true
                (ARouter.getInstance().build("/module_task/task_service").navigation() as? TaskService)?.addTask(
                    taskId,
                    3
                )
            } else {
                _createIsSuccess.value = false
            }
        }.invokeOnCompletion { throwable ->
            throwable?.takeIf { it !is CancellationException }?.let {
                _createIsSuccess.value = false

                if (it is CustomHttpException) {
                    val rightCode = RightsManager.handleError(
                        it.code,
                        PayTrackData(
                            "melremex_audio_text2music_android"
                        )
                    )
                    if (!rightCode) {
                        _codeError.postValue(ErrorData(it.code, message = it.message.toString()))
                    }
                }
            }
        }
    }

    /**
     * Sends the prompt with the given file id, an optional parent task id and tracing ids from
     * editAudioConfigEntity. A returned task is registered with type 2 instead of the 3 used by
     * both text flows.
     */
    fun createVideoSoundTrack(fileId: String, parentTaskId: String? = null, trackDataBody: TrackDataBody) {
        viewModelScope.launchSafely {
            // The space id is checked first, before the body is built.
            account.ensureSpaceIdNotEmpty()
            // An unset prompt reaches the body as an empty string. There is no early return here,
            // unlike the two text flows.
            val param = VideoSoundTrackBody(
                fileId,
                _dataFromChild.value.orEmpty(),
                (CommonTrackManager.getInspirationCommonParam()?.toMutableMap() ?: LinkedHashMap())
                    .apply {
                        this["distinct_id"] = TrackQTManager.distinctId ?: ""
                    }.let { map -> Gson().toJson(map, Map::class.java) },
                trackDataBody.getTrackDataJson(),
                parentTaskId,
                editAudioConfigEntity?.tracingResId,
                editAudioConfigEntity?.tracingOriginId,
                if (!editAudioConfigEntity?.shareId.isNullOrEmpty()) {
                    // The file id is wrapped in a list only when a share id exists. For example,
                    // shareId "s1" with fileId "f1" sends ["f1"] along with "s1"; without a share
                    // id both fields are null.
                    listOf(fileId)
                } else {
                    null
                },
                editAudioConfigEntity?.shareId
            )

            val result = musicAudioApi.createVideoSoundTrack(param)
            val taskId = result.taskId
            if (!taskId.isNullOrEmpty()) {
                // Set directly rather than posted, like the two text flows.
                _createIsSuccess.value = true
                (ARouter.getInstance().build("/module_task/task_service").navigation() as? TaskService)?.addTask(
                    taskId,
                    2
                )
            } else {
                _createIsSuccess.value = false
            }
        }.invokeOnCompletion { throwable ->
            throwable?.takeIf { it !is CancellationException }?.let {
                _createIsSuccess.value = false
                if (it is CustomHttpException) {
                    // Uses the dubbing tag; otherwise the error handling matches the text flows.
                    val rightCode = RightsManager.handleError(
                        it.code,
                        PayTrackData(
                            "melremex_audio_dubbing_android"
                        )
                    )
                    if (!rightCode) {
                        _codeError.postValue(ErrorData(it.code, message = it.message.toString()))
                    }
                }
            }
        }
    }

    /**
     * Starts as "function entry"; callers may overwrite it.
     */
    var sourceFrom: String = "function entry"

    /**
     * Example: with currentTabPos 1 and data "rain", audioInputContent and the prompt both become
     * "rain". If either the music or the sound effects estimate is still null, calculateCredits
     * then posts the cost of TextToMusicBody(5, "rain", 1) to the sound effects LiveData.
     */
    fun setChildData(data: String) {
        when (currentTabPos) {
            0 -> {
                musicInputContent = data
            }
            1 -> {
                audioInputContent = data
            }
            2 -> {
                soundtrackInputContent = data
            }
        }
        // Set synchronously, so a calculateCredits call made right after already reads the new
        // prompt.
        _dataFromChild.value = data
        // Only the music and sound effects estimates are checked. Once both hold a value, later
        // input no longer triggers a recalculation from here.
        if (_textToMusicConsumeCreditsLiveData.value == null || _textToAudioConsumeCreditsLiveData.value == null) {
            calculateCredits()
        }
    }

    fun setPanelShow(show: Boolean) {
        // postValue lets this be called from any thread; observers receive the value
        // asynchronously.
        _isPanelShowing.postValue(show)
    }
}
