/*
 * Holds the quick-create video screen's state and turns the user's settings into image-to-video or
 * text-to-video generation requests. fetchConfig reads the camera-motion category list from the
 * MMKV cache or the remote config, then splits it into tab titles and per-tab control lists.
 * getLeisureTaskConfig decides whether the idle-task switch is on. imageToVideo and textToVideo
 * check rights first, then call the generation API and publish the task id or an error through
 * LiveData. Their default arguments come from the position globals set by the UI and from the
 * camera-control selection declared here. The work runs on Dispatchers.IO, so results are posted
 * rather than set.
 */
package com.melremex.ai.module.quicklycreate.vm

import com.melremex.ai.module.create.video.entity.CameraControl
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.entity.MirrorCategory
import com.melremex.ai.module.common.entity.account.ErrorData
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.helper.arouter.account
import com.melremex.ai.module.common.helper.config.loadConfig
import com.melremex.ai.module.common.helper.http.CustomHttpException
import com.melremex.ai.module.common.helper.http.RetrofitClient
import com.melremex.ai.module.common.lang.LanguageInstance
import com.melremex.ai.module.create.video.api.GenerateVideoApi
import com.melremex.ai.module.create.video.entity.MirrorControl
import com.melremex.ai.module.create.video.entity.VideoModelVersionEntity
import com.melremex.ai.module.quicklycreate.ui.uploadImageList
import com.melremex.ai.module.quicklycreate.ui.videoConfigAddBgmFlag
import com.melremex.ai.module.quicklycreate.ui.videoConfigQtyPos
import com.melremex.ai.module.quicklycreate.ui.videoConfigRadioPos
import com.melremex.ai.module.quicklycreate.ui.videoConfigResolutionPos
import com.melremex.ai.module.res.R
import com.ws.thirds.pay.common.AIFeature
import com.ws.thirds.pay.common.PayTrackData
import com.ws.thirds.pay.common.RightsManager
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import com.melremex.ai.module.common.entity.LeisureTaskEntity
import com.melremex.ai.module.create.video.entity.ImageToVideoBody
import com.melremex.ai.module.create.video.entity.TextToVideoBody

/**
 * Top-level selection state shared across screens: the first-level camera-motion type, the
 * second-level position (-1 means nothing selected) and the chosen item. The text-to-video
 * extension resets all three after a task is created, and the chosen item's value feeds the
 * default MirrorControl.
 */
var cameraControlSelectedType: Int? = null // 运镜 第一层 选中的type
var cameraControlSelectedPos: Int = -1 // 运镜 第二层 选中的位置
var selectedCameraControl: CameraControl?= null // 运镜 第二层 选中的item

class QuicklyCreateVideoViewModel : ViewModel() {

    private val generateVideoApi = RetrofitClient.create(GenerateVideoApi::class.java)

    /**
     * Each ratio label is paired with its icon, and videoConfigRadioPos indexes this list. An
     * out-of-range position gives a null ratio through getOrNull instead of throwing.
     */
    val ratioOptions = listOf(
        "9:16" to R.drawable.ic32_ratio_9_16_pressed,
        "16:9" to R.drawable.ic32_ratio_16_9_pressed,
        "1:1" to R.drawable.ic32_ratio_1_1_pressed,
        "4:3" to R.drawable.ic32_ratio_4_3_pressed,
        "3:4" to R.drawable.ic32_ratio_3_4_pressed
    )
    val ratioFollowImageOptions =
        listOf(
            getStr(com.melremex.ai.module.res.R.string.follow_image_ratio) to R.drawable.icon32_orig,
        )
    /**
     * Requests use only the label of the selected pair. For example, position 1 gives "1080P",
     * which is sent lowercased as "1080p".
     */
    val resolutionOptions = listOf("720P" to false, "1080P" to true)
    /**
     * The label at videoConfigQtyPos is parsed with toInt, so position 2 sends a qty of 3.
     */
    val quantityOptions =
        listOf("1" to false, "2" to true, "3" to true, "4" to true)

    /**
     * fetchConfig fills these two lists together, so title i names the tab whose controls are list
     * i.
     */
    var cameraTabTitlesData: List<String> = listOf()
    var cameraTabContentData: List<List<CameraControl>> = listOf()


    /**
     * The text-to-video extension passes this unchanged as the generationMode of its click
     * tracking event.
     */
    var promptSource = "use_prompt_demo"

    private val _createTaskId = MutableLiveData<String>()
    /**
     * Receives the task id from each successful generation request.
     */
    val createTaskIdLiveData = _createTaskId


    private val _codeError = MutableLiveData<ErrorData>()
    val codeError: LiveData<ErrorData> = _codeError

    private val _mirrorCategoryData = MutableLiveData<List<MirrorCategory>>(null)
    val mirrorCategoryData: LiveData<List<MirrorCategory>> = _mirrorCategoryData

    private val _loadingTask = MutableLiveData(false)
    val loadingTaskLiveData = _loadingTask
    /**
     * Starts true, so the idle-task switch stays on until the config says otherwise. It is set
     * back to true when loading that config ends in a failure.
     */
    private val _leisureTaskSwitch = MutableLiveData(true)
    val leisureTaskSwitchLiveData = _leisureTaskSwitch


    private val _isHasImageUploadDataChange = MutableLiveData(false)
    val isHasImageUploadDataChangeLiveData = _isHasImageUploadDataChange

    /**
     * Sent as the idle value unless the current model version is "v2.1", in which case 0 is sent.
     * The text-to-video extension also passes it as freeTask when pricing.
     */
    var freeTask = 0

    private val _currentModelEntity: MutableLiveData<VideoModelVersionEntity> = MutableLiveData()
    val currentModelVersionLiveData: MutableLiveData<VideoModelVersionEntity> = _currentModelEntity


    /**
     * Throws CustomHttpException with the rights manager's code and message when the VIP feature
     * check fails for this pay scene. The throw ends the enclosing coroutine before any request is
     * sent, and its completion handler receives the error.
     */
    private suspend fun checkGenerateAvailable(type: String?) {
        val result = RightsManager.checkRights(
            feature = AIFeature.VipFeature,
            payTrackData = PayTrackData(codeType = type)
        )
        if (result.isValid.not()) {
            val errorCode = result.errorCode
            val err = result.errorMsg
            throw CustomHttpException(errorCode, err)
        }
    }

    /**
     * Prefers the cached list for the current language. When the cache parses, the remote config
     * is refreshed in a separate scope without waiting; otherwise the remote config is loaded and
     * parsed inline. A parse failure in either step is only printed, and the tab data is left as
     * it was.
     */
    fun fetchConfig() {
        viewModelScope.launchSafely(Dispatchers.IO) {
            val lang = LanguageInstance.lang()
            var parsedResponse: List<MirrorCategory>? = null
            try {
                val string = MMKVManger.getConfigByKey(
                    "tmai_video_mirror_list_v2", null, lang
                )
                // A missing or empty cache string skips parsing, so the remote branch runs.
                if (string?.isNotEmpty() == true) {
                    parsedResponse = Gson().fromJson(
                        string, object : TypeToken<List<MirrorCategory>>() {}.type
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }


            try {
                if (parsedResponse != null) {
                    // Cached config is used; refresh it in the background
                    MainScope().launchSafely {
                        loadConfig("tmai_video_mirror_list_v2", "sys", null, null, lang)
                    }.invokeOnCompletion {
                    }
                } else {
                    val loadConfig =
                        loadConfig("tmai_video_mirror_list_v2", "sys", null, null, lang)
                    parsedResponse = Gson().fromJson(
                        loadConfig, object : TypeToken<List<MirrorCategory>>() {}.type
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (parsedResponse != null) {
                parsedResponse.toString()
                // Category i becomes tab i. Each child becomes a CameraControl that carries i, and
                // a child with a null or empty mirror value is flagged through isNullOrEmpty. For
                // example, two categories with 3 and 0 children give two titles and lists of sizes
                // 3 and 0.
                val pairs = parsedResponse.mapIndexed { i, it ->
                    val header = it.mirrorLabel.orEmpty()
                    val list = it.children?.map { config ->
                        CameraControl(config.webpLink, config.mirrorShowName.orEmpty(), config.mirrorValue.orEmpty(), config.mirrorValue.isNullOrEmpty(), i)
                    }.orEmpty()
                    header to list
                }
                // unzip keeps each title at the same index as its control list.
                val (titles, contents) = pairs.unzip()
                cameraTabTitlesData = titles
                cameraTabContentData = contents
            }
        }.invokeOnCompletion {
            // Cancellation is expected when the ViewModel is cleared, so only other failures are
            // printed.
            it?.takeIf { e -> e !is CancellationException }?.printStackTrace()
        }

    }

    /**
     * Loads the leisure task config for all languages. It then posts whether idle tasks are
     * supported for the user's VIP info: the text-to-video check runs when no images are uploaded,
     * and the image-to-video check runs otherwise.
     */
    fun getLeisureTaskConfig() {
        viewModelScope.launchSafely(Dispatchers.IO) {
            var response: LeisureTaskEntity? = null
            try {
                if (response != null) {
                    MainScope().launchSafely {
                        loadConfig("tmai_leisure_task_list", "sys", null, null, "all")
                    }.invokeOnCompletion {
                    }
                } else {
                    val loadConfig = loadConfig("tmai_leisure_task_list", "sys", null, null, "all")
                    val configResponse = loadConfig
                    val type = object : TypeToken<LeisureTaskEntity?>() {
                    }.type
                    response = Gson().fromJson(configResponse, type)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // A failed load or parse leaves the switch at its current value.
            if (response == null) {
                return@launchSafely
            }
            val userVipInfo = account.getUserVipInfo()
            if (uploadImageList.isEmpty()) {
                response.isTextToVideoSupported(userVipInfo).let {
                    _leisureTaskSwitch.postValue(it)
                }
            } else {
                response.isImageToVideoSupported(userVipInfo).let {
                    _leisureTaskSwitch.postValue(it)
                }
            }
        }.invokeOnCompletion {
            // If the job ends with an error other than cancellation, the error is logged and the
            // switch falls back to true.
            it?.takeIf { e -> e !is CancellationException }?.let {
                Log.e("getLeisureTaskConfig", "Error in fetching leisure task config: ${it.message}")
                _leisureTaskSwitch.postValue(true)
            }
        }
    }

    /**
     * Default arguments are read from the UI globals at call time. The ratio is "original"
     * whenever a first image is given, otherwise the selected ratio. The qty comes from the
     * selected quantity label. The idle value is 0 for model "v2.1" and freeTask otherwise.
     */
    fun imageToVideo(
        firstImageUri: String?, tailImageUri: String? = null, prompt: String,
        resolution: String? = resolutionOptions.getOrNull(videoConfigResolutionPos)?.first?.lowercase(),
        duration: Int? = 5,
        mirrorControl: MirrorControl = MirrorControl(selectedCameraControl?.value),
        ratio: String? = if (firstImageUri?.isNotEmpty() == true) "original"
        else
            ratioOptions.getOrNull(videoConfigRadioPos)?.first,
        trackData: String? = Gson().toJson(mapOf("source" to "home_dialog"), Map::class.java),
        qty: Int? = quantityOptions.getOrNull(videoConfigQtyPos)?.first?.toInt(),
        idle: Int? = if (currentModelVersionLiveData.value?.version == "v2.1") 0 else freeTask,
        modelVersion: String? = currentModelVersionLiveData.value?.version,
        addBgm: Boolean? = videoConfigAddBgmFlag,
        tracingOriginId: String? = null,
        tracingResId: String? = null,
        source: String
    ) {
        // Set before the coroutine starts so the UI shows loading at once. It is cleared after the
        // task id is posted on success, or in the completion handler on failure.
        _loadingTask.postValue(true)
        val codeType = "melremex_home_video_img2vid_android"
        viewModelScope.launchSafely(Dispatchers.IO) {
            checkGenerateAvailable(codeType)
            // A null qty is sent as 1 and a null idle as 0. The model version is passed to the API
            // alongside the body.
            val taskId = generateVideoApi.imageToVideo(ImageToVideoBody(
                firstImageUri = firstImageUri,
                tailImageUri = tailImageUri,
                prompt = prompt,
                qty = qty ?: 1,
                resolution = resolution,
                duration = duration,
                ratio = ratio,
                modelVer = modelVersion,
                addBgm = addBgm,
                idle = idle ?: 0,
                mirrorControl = mirrorControl,
                trackData = trackData,
                tracingResId = tracingResId,
                tracingOriginId = tracingOriginId,
            ), modelVersion).taskId
            _createTaskId.postValue(taskId)
            _loadingTask.postValue(false)
        }.invokeOnCompletion {
            // A failure that is not a CustomHttpException only clears loading and posts no
            // codeError.
            it?.takeIf { e -> e !is CancellationException }?.let {
                _loadingTask.postValue(false)
                (it as? CustomHttpException)?.takeIf { vipError ->
                    // Errors not handled by the rights manager are reported to the UI
                    !RightsManager.handleError(vipError.code, PayTrackData(codeType))
                }?.let { vipException ->
                    _codeError.postValue(ErrorData(vipException.code, it.message.toString()))
                }
            }
        }

    }

    /**
     * Follows the same flow as imageToVideo but without images. The ratio always comes from the
     * selected position, and the default qty already falls back to 1 when no quantity label exists
     * at that position.
     */
    fun textToVideo(
        prompt: String,
        resolution: String? = resolutionOptions.getOrNull(videoConfigResolutionPos)?.first?.lowercase(),
        duration: Int? = 5,
        mirrorControl: MirrorControl = MirrorControl(selectedCameraControl?.value),
        ratio: String? = ratioOptions.getOrNull(videoConfigRadioPos)?.first,
        trackData: String? = Gson().toJson(mapOf("source" to "home_dialog"), Map::class.java),
        qty: Int? = quantityOptions.getOrNull(videoConfigQtyPos)?.first?.toInt() ?: 1,
        idle: Int? = if (currentModelVersionLiveData.value?.version == "v2.1") 0 else freeTask,
        modelVersion: String? = currentModelVersionLiveData.value?.version,
        addBgm: Boolean? = videoConfigAddBgmFlag,
        tracingOriginId: String? = null,
        tracingResId: String? = null,
        source: String
    ) {
        // codeType names the pay scene for both the rights check and the later error handling.
        _loadingTask.postValue(true)
        val codeType = "melremex_home_video_text2vid_android"
        viewModelScope.launchSafely(Dispatchers.IO) {
            checkGenerateAvailable(codeType)
            val taskId = generateVideoApi.textToVideo(TextToVideoBody(
                prompt = prompt,
                qty = qty ?: 1,
                resolution = resolution,
                duration = duration,
                ratio = ratio,
                modelVer = modelVersion,
                addBgm = addBgm,
                idle = idle ?: 0,
                mirrorControl = mirrorControl,
                trackData = trackData,
                tracingResId = tracingResId,
                tracingOriginId = tracingOriginId,
            ), modelVersion).taskId
            _createTaskId.postValue(taskId)
            _loadingTask.postValue(false)
        }.invokeOnCompletion {
            it?.takeIf { e -> e !is CancellationException }?.let {
                _loadingTask.postValue(false)
                (it as? CustomHttpException)?.takeIf { vipError ->
                    // Errors not handled by the rights manager are reported to the UI
                    !RightsManager.handleError(vipError.code, PayTrackData(codeType))
                }?.let { vipException ->
                    _codeError.postValue(ErrorData(vipException.code, it.message.toString()))
                }
            }
        }
    }

    fun setCurrentVideoModelVersion(version: VideoModelVersionEntity?) {
        // Set synchronously, so it must be called on the main thread. Later requests read their
        // model version and their idle default from this value.
        _currentModelEntity.value = version
    }

    fun setHasImageUploadDataChange(isHas: Boolean) {
        // Uses postValue, so it can be called from any thread.
        _isHasImageUploadDataChange.postValue(isHas)
    }
}
