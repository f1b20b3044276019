/*
 * Backs the text-to-video screen. It exposes LiveData for camera-movement categories, credit
 * estimates, the leisure-task switch, home prompts and the chosen model version, and it submits
 * generation requests. The two config loaders, fetchConfig and getLeisureTaskConfig, parse a
 * cached JSON value first. They block on loadConfig only when nothing usable is cached; otherwise
 * they start a background refresh on a separate MainScope. textToVideo reads the latest estimate
 * from pointCalculateData, so fetchPointCalculate has to finish first for a real cost to be
 * compared. Submission failures reach the caller through the resSuccess callback, not as
 * exceptions, and RightsManager gets the first chance to handle rights error codes.
 */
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
import com.melremex.ai.module.common.entity.VipType
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.hasNetwork
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.helper.arouter.forwardBuyMember
import com.melremex.ai.module.common.helper.arouter.getAccount
import com.melremex.ai.module.common.helper.arouter.memberService
import com.melremex.ai.module.common.helper.config.getConfig
import com.melremex.ai.module.common.helper.config.loadConfig
import com.melremex.ai.module.common.helper.http.CustomHttpException
import com.melremex.ai.module.common.helper.http.RetrofitClient
import com.melremex.ai.module.common.lang.LanguageInstance
import com.melremex.ai.module.create.video.api.GenerateVideoApi
import com.melremex.ai.module.create.video.entity.MirrorControl
import com.melremex.ai.module.create.video.entity.PromptsTypeData
import com.melremex.ai.module.create.video.entity.TextToVideoBody
import com.ws.thirds.pay.common.AIFeature
import com.ws.thirds.pay.common.PayTrackData
import com.ws.thirds.pay.common.RightsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import o6.PromptLanguageFlags
import com.melremex.ai.module.common.entity.LeisureTaskEntity
import java.util.concurrent.CancellationException

class Text2VideoViewModel : ViewModel() {
    /**
     * Only textToVideo uses this Retrofit service.
     */
    private val generateVideoApi = RetrofitClient.create(
        GenerateVideoApi::class.java
    )

    /**
     * Starts as null, so observers see no categories until fetchConfig assigns a parsed list.
     */
    private val _mirrorCategoryData = MutableLiveData<List<MirrorCategory>>(null)
    val mirrorCategoryData: LiveData<List<MirrorCategory>>
        get() = _mirrorCategoryData
    private val _pointCalculateData = MutableLiveData<ConsumePointsResult>(null)
    /**
     * Defaults to false. getLeisureTaskConfig replaces it with the computed switch, and sets it to
     * true if the load fails.
     */
    private val _leisureOpen = MutableLiveData<Boolean>(false)  //休闲任务配置开关
    private val _currentText2VideoModelVersion = MutableLiveData<String>()
    val currentText2VideoModelVersionLiveData: LiveData<String>
        get() = _currentText2VideoModelVersion
    val leisureOpen: LiveData<Boolean>
        get() = _leisureOpen
    val pointCalculateData: LiveData<ConsumePointsResult>
        get() = _pointCalculateData

    /**
     * Set from outside through isSubmitting. Inside this class it is reset only by textToVideo's
     * two idle-task premium redirects.
     */
    private var _isSubmitting = false
    private val _promptsData = MutableLiveData<PromptsTypeData?>()
    val promptsData: LiveData<PromptsTypeData?> = _promptsData
    var isSubmitting: Boolean
        get() = _isSubmitting
        set(value) {
            _isSubmitting = value
        }

    /**
     * Holds the estimate request that is in flight. Each new estimate cancels it first, so a slow
     * earlier response cannot overwrite a newer estimate.
     */
    var pointJob: Job? = null
    
    /**
     * 检查生成权益
     */
    private suspend fun checkGenerateAvailable(code: String){
        // An invalid result is turned into a CustomHttpException carrying the rights error code.
        // That aborts the calling coroutine, and textToVideo's completion handler then passes the
        // same code to RightsManager.handleError.
        val result = RightsManager.checkRights(AIFeature.VipFeature, payTrackData = PayTrackData(code))
        if (!result.isValid()) {
            throw CustomHttpException(
                result.errorCode,
                result.errorMsg
            )
        }
    }

    private fun promptsAnalysis(data: String): PromptsTypeData? {
        // Malformed JSON yields null instead of throwing, so getPrompts posts null for both
        // missing and unparseable config.
        return try {
            Gson().fromJson(data, PromptsTypeData::class.java)
        } catch (e: Exception) {
            null
        }
    }

    private fun requestConfigLang(): String {
        // When PromptLanguageFlags.allLanguages is set, prompts are requested for "all" instead of the configured language.
        return if (PromptLanguageFlags.allLanguages) "all" else LanguageInstance.configLang()
    }

    fun fetchConfig() {
        viewModelScope.launchSafely {
            // One language value keys both the cache lookup and the remote load, so the two stay
            // consistent.
            val lang = LanguageInstance.lang()
            var tmpCache: List<MirrorCategory>? = null // 本地缓存变量
            // Cache read or parse errors are swallowed, which lets a corrupt cached value fall
            // through to the network load below.
            try {
                val cacheConfig =
                    MMKVManger.getConfigByKey("tmai_video_mirror_list_v2", null, lang) as String?
                if (!cacheConfig.isNullOrEmpty()) {
                    val type = object : TypeToken<List<MirrorCategory>>() {}.type
                    tmpCache = Gson().fromJson(cacheConfig, type)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            try {
                // The UI waits for the network only when no cached list parsed.
                if (tmpCache == null) {
                    val data =
                        loadConfig("tmai_video_mirror_list_v2", "sys", null, null, lang) as String?
                    val type = object : TypeToken<List<MirrorCategory>>() {}.type
                    tmpCache = Gson().fromJson(data, type)
                } else {
                    // MainScope is not tied to this ViewModel, so the refresh keeps running after
                    // the ViewModel is cleared. Its return value is discarded here.
                    MainScope().launchSafely {
                        loadConfig(
                            "tmai_video_mirror_list_v2",
                            "sys",
                            null,
                            null,
                            lang
                        )
                    }.invokeOnCompletion {
                        // Cancellation is expected and is left out of the log.
                        if (it != null && it !is CancellationException) {
                            it.printStackTrace()
                        }
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            // If both the cache and the load fail, tmpCache stays null and the LiveData keeps its
            // previous value.
            tmpCache?.apply {
                // 更新ui
                toString().let {
                    // This uses value, not postValue, so it relies on the coroutine running on the
                    // main thread.
                    _mirrorCategoryData.value = this
                }
            }
        }.invokeOnCompletion { e ->
            if (e != null && e !is CancellationException) {
                Log.e("Image2VideoViewModel", "Error in fetching config: ${e.message}")
            }
        }
    }

    fun fetchPointCalculate(
        algCode: String = "melremex_text_to_video",
        params: Any,
    ) {
        pointJob?.cancel()
        pointJob = viewModelScope.launchSafely(Dispatchers.IO) {
            // postValue is required because this block runs on Dispatchers.IO.
            _pointCalculateData.postValue(
                memberService().value.calculateCredits(
                    algCode,
                    params
                )
            )
        }
        pointJob?.invokeOnCompletion { e ->
            if (e != null && e !is CancellationException) {
                Log.e("Image2VideoViewModel", "Error in fetching config: ${e.message}")
            }
        }
    }

    fun getLeisureTaskConfig() {
        viewModelScope.launchSafely(Dispatchers.IO) {
            var cache: LeisureTaskEntity? = null // 本地缓存变量
            try {
                val type = object : TypeToken<LeisureTaskEntity>() {}.type
                // This entry is read and loaded under the fixed language "all", not the UI
                // language used in fetchConfig.
                val cacheConfig = MMKVManger.getConfigByKey("tmai_leisure_task_list", null, "all") as String?
                if(!cacheConfig.isNullOrEmpty()){
                    cache = Gson().fromJson(cacheConfig, type)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                if (cache == null) {
                    val type = object : TypeToken<LeisureTaskEntity>() {}.type
                    val configInfo = loadConfig("tmai_leisure_task_list", "sys", null, null, "all") as String?
                    cache = Gson().fromJson(configInfo, type)
                } else {
                    val appScope = MainScope()
                    appScope.launchSafely {
                        loadConfig("tmai_leisure_task_list", "sys", null, null, "all")
                    }.invokeOnCompletion {
                        if (it != null && it !is CancellationException) {
                            it.printStackTrace()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            cache?.apply {
                // The switch comes from the entity combined with the current user's VIP info.
                _leisureOpen.postValue(this.isTextToVideoSupported(getAccount().getUserVipInfo()))
            }
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                Log.e("Text2VideoViewModel", "Error in fetching leisure task config: ${it.message}")
                // Any failure other than cancellation falls back to showing the leisure option as
                // open.
                _leisureOpen.postValue(true)
            }
        }
    }

    fun getPrompts() {
        viewModelScope.launchSafely {
            // The language comes from requestConfigLang.
            val config = getConfig(
                "tm_app_home_prompt",
                "app",
                requestConfigLang()
            ) as String?
            if (config.isNullOrEmpty()) {
                _promptsData.postValue(null)
            } else {
                val data = promptsAnalysis(config)
                _promptsData.postValue(data)
            }
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                // A failed request also posts null, so observers handle errors the same way as an
                // absent config.
                _promptsData.postValue(null)
            }
        }
    }

    fun setCurrentVideoModelVersion(version: String) {
        // Uses value, so it must be called from the main thread.
        _currentText2VideoModelVersion.value = version
    }

    fun textToVideo(
        prompt: String,
        resolution: String,
        duration: Int,
        mirrorControl: MirrorControl = MirrorControl(""),
        ratio: String,
        userData: String,
        trackData: String,
        parentTaskId: String? = null,
        qty: Int = 1,
        idle: Int = 0,
        addBgm: Boolean? = null,
        tracingOriginId: String? = null,
        tracingResId: String? = null,
        modelVersion: String? = null,
        resSuccess: (
            String?,
            taskId: String,
            code: Int
        ) -> Unit
    ) {
        // The completion handler reads whichever tracking code was assigned last. For example,
        // 1080p with qty 2 ends as "melremex_task_concurrency_android", and that code is passed to
        // handleError.
        var hiuCode = "melremex_video_text2vid_android"
        viewModelScope.launchSafely {
            val userInfo = getAccount().getUserVipInfo()
            // With no estimate loaded yet, the cost counts as 0 and the comparison never triggers.
            val costPoint = _pointCalculateData.value?.cost ?: 0
            // A shortfall only shows a toast; execution continues into the checks below.
            if (costPoint > (userInfo.vipInfo?.totalCredits ?: 0)) {
                showToast(getStr(com.melremex.ai.module.res.R.string.insufficient_credits))
            }

            // The 1080p idle case is tested first so it gets its own tracking code. Both idle
            // branches clear the submitting flag, open the premium purchase page, and return
            // without sending a request.
            if (idle == 2 && userInfo.vipType != VipType.PREMIUM && resolution.equals("1080p", ignoreCase = true)) {
                _isSubmitting = false
                forwardBuyMember(PayTrackData("melremex_video_text2vid_Idletask&1080p_android"), "premium")
                return@launchSafely
            }
            if (idle == 2 && userInfo.vipType != VipType.PREMIUM) {
                _isSubmitting = false
                forwardBuyMember(
                    PayTrackData(
                        "melremex_video_text2vid_Idletask_android"
                    ),
                    "premium"
                )
                    return@launchSafely
            }

            // A 1080p request needs a rights check before anything is sent.
            if (resolution.equals("1080p", ignoreCase = true)) {
                hiuCode = "melremex_video_text2vid_1080p_android"
                checkGenerateAvailable(hiuCode)
            }

            // Batches larger than one need the concurrency right. This check runs after the 1080p
            // one, so it replaces the tracking code.
            if (qty > 1) {
                hiuCode = "melremex_task_concurrency_android"
                checkGenerateAvailable(hiuCode)
            }
            // Called before building the request body.
            getAccount().ensureSpaceIdNotEmpty()

            val res = generateVideoApi.textToVideo(
                body = TextToVideoBody(
                    duration = duration,
                    mirrorControl = mirrorControl,
                    prompt = prompt,
                    ratio = ratio,
                    resolution = resolution,
                    userData = userData,
                    trackData = trackData,
                    parentTaskId = parentTaskId,
                    tracingOriginId = tracingOriginId,
                    tracingResId = tracingResId,
                    addBgm = addBgm,
                    qty = qty,
                    idle = idle
                ),
                modelVersion = modelVersion
            )
            // Success reports an empty message, the new task id and code 0.
            resSuccess.invoke("", res.taskId, 0)
            res.toString()
        }.invokeOnCompletion { e ->
            if (e != null && e !is CancellationException) {
                // Chooses the user-facing text for generic failures based on current connectivity.
                var errorMessage = if (hasNetwork()) {
                    getStr(com.melremex.ai.module.res.R.string.task_failed)
                } else {
                    getStr(com.melremex.ai.module.res.R.string.network_unavailable)
                }
                when (e) {
                    is CustomHttpException -> {
                        // When RightsManager handles the code, the callback gets a null message
                        // and an empty task id.
                        if(RightsManager.handleError(e.code, PayTrackData(hiuCode))){
                            resSuccess(null, "", e.code)
                            return@invokeOnCompletion
                        }else{
                            Log.e("Image2VideoViewModel", "Error ${e.message},code: ${e.code}")
                            resSuccess.invoke(errorMessage, "", e.code)
                            return@invokeOnCompletion
                        }
                    }

                    else -> {
                        e.message
                    }
                }
                
                // Errors that are not CustomHttpException reach the caller with code -1.
                resSuccess.invoke(errorMessage, "", -1)
            }
        }
    }
}
