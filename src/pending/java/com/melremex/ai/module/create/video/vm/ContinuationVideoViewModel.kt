package com.melremex.ai.module.create.video.vm

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.entity.ConsumePointsResult
import com.melremex.ai.module.common.entity.MirrorCategory
import com.melremex.ai.module.common.entity.VideoContinuationConfig
import com.melremex.ai.module.common.entity.VideoGenerateRouteParamsTrackEntity
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.hasNetwork
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.helper.arouter.getAccount
import com.melremex.ai.module.common.helper.arouter.memberService
import com.melremex.ai.module.common.helper.config.loadConfig
import com.melremex.ai.module.common.helper.http.CustomHttpException
import com.melremex.ai.module.common.helper.http.RetrofitClient
import com.melremex.ai.module.common.lang.LanguageInstance
import com.melremex.ai.module.create.video.api.GenerateVideoApi
import com.melremex.ai.module.create.video.entity.VideoToVideoBody
import com.melremex.ai.module.res.R
import com.ws.thirds.pay.common.AIFeature
import com.ws.thirds.pay.common.PayTrackData
import com.ws.thirds.pay.common.RightsManager
import java.util.concurrent.CancellationException
import kotlinx.coroutines.MainScope

class ContinuationVideoViewModel : ViewModel() {

    var videoContinuationEditData: VideoContinuationConfig? = null
    private val _validate = MutableLiveData<Boolean>(false)
    private var _hasInputContent: Boolean = false
    private var _editModelFirstEntry: Boolean = false

    var routeTrackData: VideoGenerateRouteParamsTrackEntity? = null

    var hasInputContent: Boolean
        get() = _hasInputContent
        set(value) {
            _hasInputContent = value
        }
    val mirrorCategoryData: LiveData<List<MirrorCategory>?>
        get() = _mirrorCategoryData
    private val _mirrorCategoryData = MutableLiveData<List<MirrorCategory>?>(null)

    // 对外暴露的算力计算结果 LiveData
    val pointCalculateData: LiveData<ConsumePointsResult?>
        get() = _pointCalculateData
    private val _pointCalculateData = MutableLiveData<ConsumePointsResult?>(null)


    fun fetchConfig() {
        viewModelScope.launchSafely {
            val lang = LanguageInstance.configLang()
            var list: List<MirrorCategory>? = null
            // 优先读取缓存的配置
            try {
                val cached = MMKVManger.getConfigByKey("tmai_video_mirror_list", null, lang)
                if (!cached.isNullOrEmpty()) {
                    list = Gson().fromJson(cached, object : TypeToken<List<MirrorCategory>>() {}.type)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                if (list == null) {
                    // 无缓存时直接从服务端加载
                    val json: String = loadConfig("tmai_video_mirror_list", "sys", null, null, lang)
                    list = Gson().fromJson(json, object : TypeToken<List<MirrorCategory>>() {}.type)
                } else {
                    // MainScope rather than viewModelScope, so this refresh is not cancelled when
                    // the view model is cleared. Its result is not used here; this call keeps
                    // showing the cached list.
                    MainScope().launchSafely {
                        // 加载最新的一次并且刷新缓存配置表
                        loadConfig("tmai_video_mirror_list", "sys", null, null, lang)
                    }.invokeOnCompletion {
                        // Cancellation is expected when the scope ends, so only other failures are
                        // printed.
                        it?.takeIf { it !is CancellationException }?.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // If both cache and server fail, the LiveData keeps its previous value instead of
            // being set to null.
            if (list != null) {
                list.toString()
                _mirrorCategoryData.value = list
            }
        }.invokeOnCompletion { throwable ->
            if (throwable != null) {
                Log.e("Image2VideoViewModel", "Error in fetching config: ${throwable.message}")
            }
        }
    }

    /**
     * A failure is only logged, and pointCalculateData keeps its last value.
     */
    fun fetchPointCalculate(
        algCode: String = "melremex_video_to_video",
        params: Any,
    ) {
        viewModelScope.launchSafely {
            val service by memberService()
            val result: com.melremex.ai.module.common.entity.ConsumePointsResult =
                service.calculateCredits(algCode, params)
            _pointCalculateData.value = result
            result.toString()
        }.invokeOnCompletion { throwable ->
            if (throwable != null) {
                android.util.Log.e("Image2VideoViewModel", "Error in fetching config: ${throwable.message}")
            }
        }
    }


    private val generateVideoApi = RetrofitClient.create(GenerateVideoApi::class.java)


    val validate: LiveData<Boolean> get() = _validate
    fun setValidate(value: Boolean) {
        _validate.value = value
    }

    /**
     * Throws CustomHttpException with the rights error code, so the failure goes through the same
     * handler as HTTP errors.
     */
    private suspend fun checkGenerateAvailable() {
        val code =
            RightsManager.checkRights(
                feature = AIFeature.VipFeature,
                payTrackData = PayTrackData(codeType = "melremex_video_rewrite_android")
            )
        if (code.isValid.not()) {
            throw CustomHttpException(code.errorCode, code.errorMsg)
        }
    }

    fun videoToVideo(
        videoUri: String,
        prompt: String,
        resolution: String,
        duration: Int,
        ratio: String,
        userData: String,
        trackData: String,
        parentTaskId: String? = null,
        resSuccess: (videoUri: String?, taskId: String, code: Int) -> Unit
    ) {
        viewModelScope.launchSafely {
            // Only 1080P requests need the VIP rights check. A failed check throws before any
            // request is sent.
            if (resolution == "1080P") {
                checkGenerateAvailable()
            }
            getAccount().ensureSpaceIdNotEmpty()
            val response = generateVideoApi.videoToVideo(VideoToVideoBody(
                videoUrl = videoUri,
                prompt = prompt,
                model = resolution,
                duration = duration,
                aspectRatio = ratio,
                userData = userData,
                trackData = trackData,
                parentTaskId = parentTaskId,
                tailImageUrls = videoContinuationEditData?.shareId?.run { listOf(videoUri) },
                shareId = videoContinuationEditData?.shareId,
                shotType = videoContinuationEditData?.let { it.tracingResId },
                tracingOriginId = videoContinuationEditData?.let { it.tracingOriginId },
            ))
            response.toString()
            // Success is reported with an empty string, the new task id and code 0.
            resSuccess("", response.taskId, 0)
        }.invokeOnCompletion {
            // Callback contract: the first argument carries a message on failure, not a video URI.
            // Cancellation produces no callback at all.
            when (it) {
                null -> {

                }

                is CancellationException -> {

                }

                else -> {
                    val netMsg = if (hasNetwork()) {
                        getStr(R.string.task_failed)
                    } else {
                        getStr(R.string.network_unavailable)
                    }
                    // When the rights handler accepts the error code, the callback gets a null
                    // message and the code, so callers can tell it apart from ordinary failures.
                    if (it is CustomHttpException) {
                        // VIP权益失效异常处理
                        if (RightsManager.handleError(code = it.code,
                                payTrackData = PayTrackData(codeType = "melremex_video_rewrite_android"))) {
                            resSuccess(null, "", it.code)
                            return@invokeOnCompletion
                        }
                        Log.e("Image2VideoViewModel", "Error ${it.message},code: ${it.code}")
                        resSuccess(netMsg, "", it.code)
                    } else {
                        // Errors that are not CustomHttpException are reported with code -1.
                        resSuccess(netMsg, "", -1)
                    }
                }
            }
        }
    }

    /**
     * Accessor pair for the edit-mode first-entry flag, which defaults to false.
     */
    fun getEditModelFirstEntry(): Boolean {
        return _editModelFirstEntry
    }

    fun setEditModelFirstEntry(isFirst: Boolean) {
        _editModelFirstEntry = isFirst
    }
}
