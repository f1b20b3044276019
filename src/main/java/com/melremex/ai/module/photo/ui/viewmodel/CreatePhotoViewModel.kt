/*
 * Backs the photo-creation screen. It loads, adds, renames and deletes saved characters, estimates
 * credits, and starts text-to-image, reference-image and image-recognition tasks. Each network
 * call runs in launchSafely on viewModelScope. Success is pushed through a LiveData or a callback.
 * The invokeOnCompletion handler reports failures and skips CancellationException, so a cancelled
 * job leaves the observers untouched. The loaded character list and the selected ReferenceType are
 * shared state: later checks such as canAddToCharacter, getDefaultName and
 * calculateImageToImageCredits read them, so their results depend on what getCharacters and
 * changeReferenceType have already set.
 */
package com.melremex.ai.module.photo.ui.viewmodel

import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import android.util.Size

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.entity.ConsumePointsResult
import com.melremex.ai.module.common.entity.getText
import com.melremex.ai.module.common.entity.ModelConfigData
import com.melremex.ai.module.common.entity.RatioSizeMapper
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.hasNetwork
import com.melremex.ai.module.common.helper.arouter.memberService
import com.melremex.ai.module.common.helper.arouter.taskService
import com.melremex.ai.module.common.helper.config.loadConfig
import com.melremex.ai.module.common.helper.http.CustomHttpException
import com.melremex.ai.module.common.lang.LanguageInstance
import com.melremex.ai.module.common.service.TaskService
import com.melremex.ai.module.photo.api.CharacterLibApi
import com.melremex.ai.module.photo.api.PhotoApi
import com.melremex.ai.module.photo.entity.AddCharacterBody
import com.melremex.ai.module.photo.entity.AiPhotoDraft
import com.melremex.ai.module.photo.entity.CharacterAction
import com.melremex.ai.module.photo.entity.CharacterAddAction
import com.melremex.ai.module.photo.entity.CharacterDeleteAction
import com.melremex.ai.module.photo.entity.CharacterInfo
import com.melremex.ai.module.photo.entity.CharacterList
import com.melremex.ai.module.photo.entity.CharacterListBody
import com.melremex.ai.module.photo.entity.CharacterUpdateAction
import com.melremex.ai.module.photo.entity.DeleteCharacterBody
import com.melremex.ai.module.photo.entity.GenerateMode
import com.melremex.ai.module.photo.entity.ImageRecognitionBody
import com.melremex.ai.module.photo.entity.PhotoQuantity
import com.melremex.ai.module.photo.entity.PromptTemplate
import com.melremex.ai.module.photo.entity.PromptTemplatesEntity
import com.melremex.ai.module.photo.entity.Ratio
import com.melremex.ai.module.photo.entity.ReferImageToImageBody
import com.melremex.ai.module.photo.entity.ReferenceType
import com.melremex.ai.module.photo.entity.Resolution
import com.melremex.ai.module.photo.entity.TextToImageBody
import com.melremex.ai.module.photo.entity.UpdateCharacterBody
import com.melremex.ai.module.photo.track.PhotoTrackManager
import com.melremex.ai.module.res.R
import com.ws.thirds.pay.common.AIFeature
import com.ws.thirds.pay.common.PayTrackData
import com.ws.thirds.pay.common.RightsManager

import config.BuildConfig

import java.io.Serializable
import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.withContext

/**
 * Holds the screen state between configuration changes. Generation and recognition tasks are
 * registered with the task service, which follows their progress after the request returns.
 */
class CreatePhotoViewModel : ViewModel() {

    companion object {
        const val MAX_LENGTH = 800
        const val MAX_USER_CHARACTER = 20
    }

    data class UserData(
        val distinct_id: String? = null
    ) : Serializable

    private val photoApi: PhotoApi = PhotoApi.create()
    private val characterLibApi = CharacterLibApi.create()

    /**
     * Read as the prompt by calculateImageToImageCredits and calculateTextToImageCredits; null is
     * sent as an empty string.
     */
    var prompt: CharSequence? = null                             // 提示词
    /**
     * Sent as the single entry of imageList in both imageRecognition requests; null becomes an
     * empty string.
     */
    var originImageUrl: String? = null                             // 原图URL
    var localImagePath: String? = null                // 本地图片路径
    /**
     * When non-empty, canAddToCharacter returns false, and both imageRecognition requests carry
     * it. referImageToImage takes its own shareId parameter, which shadows this field.
     */
    var shareId: String? = null
    var draft: AiPhotoDraft? = null
    var uploadJobId: String? = null

    private val _createTaskLiveData = MutableLiveData<String>()
    /**
     * Receives the new task id on the main thread after a successful generation, and null when a
     * generation fails.
     */
    val createTaskLiveData: MutableLiveData<String> = _createTaskLiveData
    private val _consumeCreditsLiveData = MutableLiveData<ConsumePointsResult>()
    /**
     * Fed by all three credit estimators. A failed estimate posts nothing, so observers keep the
     * last value they received.
     */
    val consumeCreditsLiveData: LiveData<ConsumePointsResult> = _consumeCreditsLiveData
    // The estimate in flight; a new one cancels it, so an older answer can't replace a newer one.
    private var creditsJob: Job? = null
    /**
     * Holds the last fetched page, or null after a failed fetch. canAddToCharacter and
     * getDefaultName read it synchronously, so they only see characters already loaded.
     */
    private val _charactersLiveData = MutableLiveData<CharacterList>()
    val charactersLiveData: LiveData<CharacterList> = _charactersLiveData
    /**
     * One stream for add, update and delete results. A failure posts the same action type with the
     * error set, so observers tell the outcome apart by that field.
     */
    private val _characterActionLiveData = MutableLiveData<CharacterAction>()
    val characterActionLiveData: LiveData<CharacterAction> = _characterActionLiveData

    /**
     * Resolved through a property delegate; it is used only for the credit estimates.
     */
    private val memberService by memberService()

    /**
     * Maps tab positions to ReferenceType objects. The same instances are handed out on every
     * switch, so data written on one (recognition time, task id) stays with it when the user
     * switches away and back. A position other than 0, 1 or 2 yields null.
     */
    val referImages = mutableMapOf<Int, ReferenceType>(
        0 to ReferenceType.Character(),                   // 角色
        1 to ReferenceType.Body(),                        // 人物体态
        2 to ReferenceType.Posture()                      // 人物姿势
    )

    val isCreateTaskButtonEnabledLiveData = MutableLiveData<Pair<Int, Boolean>>()
    /**
     * Starts on the position-0 character type, so image-to-image estimates have a type before any
     * tab change.
     */
    private val _referenceTypeLiveData = MutableLiveData(referImages[0])
    val referenceTypeLiveData: LiveData<ReferenceType?> = _referenceTypeLiveData
    /**
     * Holds up to four randomly chosen templates, or null when none could be loaded.
     */
    private val _promptTemplateLiveData = MutableLiveData<List<PromptTemplate>?>()
    val promptTemplateLiveData: LiveData<List<PromptTemplate>?> =
        _promptTemplateLiveData

    /**
     * Called first in both generation flows. A failed rights check throws before any tracking or
     * request happens. The flow's completion handler then receives the CustomHttpException and
     * passes its code to RightsManager.handleError.
     */
    private suspend fun checkGenerateAvailable() {
        val result = RightsManager.checkRights(
            AIFeature.VipFeature,
            PayTrackData("melremex_img_ref2img_android")
        )
        if (!result.isValid()) {
            throw CustomHttpException(result.errorCode, result.errorMsg)
        }
    }

    /**
     * Fetches one page of 50 characters. The page replaces the posted value rather than adding to
     * it, so a later page hides earlier ones. On failure null is posted, and readers treat that as
     * an empty list.
     */
    fun getCharacters(page: Int = 1) {
        viewModelScope.launchSafely(block = {
            val result = characterLibApi.getCharacters(CharacterListBody(page, 50))
            _charactersLiveData.postValue(result)
        }).invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
                _charactersLiveData.postValue(null)
            }
        }
    }

    /**
     * Turns a ratio and a resolution format, such as "720P", into a pixel size through
     * RatioSizeMapper.
     */
    private fun getSize(wRatio: Int, hRatio: Int, format: String): Size {
        return RatioSizeMapper.getSize(wRatio, hRatio, format)
    }

    /**
     * The three-argument call inside resolves to the private getSize above by its number of
     * arguments, not to this extension, so it does not recurse.
     */
    private fun Ratio.getSize(resolution: Resolution): Size {
        return getSize(wRatio, hRatio, resolution.format)
    }

    /**
     * startTime must be a SystemClock.elapsedRealtime value taken by the caller. The tracked
     * duration is in whole seconds by integer division: 3,500 ms elapsed is tracked as 3. Success
     * and failure are both tracked, and each also posts a CharacterAddAction for the fileId.
     */
    fun addCharacter(name: String, fileId: String, subjectNum: Int, startTime: Long) {
        viewModelScope.launchSafely(block = {
            characterLibApi.addCharacter(AddCharacterBody(name, fileId, subjectNum))
            PhotoTrackManager.trackAddCharacter(
                status = "success",
                startTime = (SystemClock.elapsedRealtime() - startTime) / 1000
            )
            _characterActionLiveData.postValue(
                CharacterAddAction(
                    fileId = fileId
                )
            )
        }).invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
                PhotoTrackManager.trackAddCharacter(
                    status = "fail",
                    startTime = (SystemClock.elapsedRealtime() - startTime) / 1000
                )
                _characterActionLiveData.postValue(
                    CharacterAddAction(
                        fileId = fileId,
                        error = it
                    )
                )
            }
        }
    }

    /**
     * Chooses the request from resourceType. When its local path, origin URL and reference URL are
     * all null or empty, it requests a text-to-image estimate; otherwise it requests a
     * reference-image estimate with the type's mark and strength. Unlike the two helpers below, it
     * takes the prompt and the type as arguments.
     */
    fun calculateCredits(
        prompt: String,
        ratio: Ratio,
        resolution: Resolution,
        quantity: PhotoQuantity,
        mode: GenerateMode? = null,
        resourceType: ReferenceType
    ) {
        // Cancelling here sends a CancellationException to the old job's completion handler, which
        // skips it, so only the newest job can post or log.
        creditsJob?.cancel()
        viewModelScope.launchSafely(block = {
            val size = ratio.getSize(resolution)
            val isTextToImage = resourceType.localImagePath.isNullOrEmpty()
                    && resourceType.originImageUrl.isNullOrEmpty()
                    && resourceType.referImageUrl.isNullOrEmpty()
            val result = if (isTextToImage) {
                // modelVersion comes from the mode's version string: "3" gives 3, while null or a
                // non-numeric string such as "v3" gives 0.
                memberService.calculateCredits(
                    "melremex_text_to_image",
                    TextToImageBody(
                        prompt = prompt,
                        width = size.width,
                        height = size.height,
                        modelVersion = (mode?.version?.toIntOrNull() ?: 0),
                        count = quantity.quantity,
                        type = 0
                    )
                )
            } else {
                memberService.calculateCredits(
                    "melremex_refer_image_to_image",
                    ReferImageToImageBody(
                        prompt = prompt,
                        referImageUri = resourceType.referImageUrl,
                        qty = quantity.quantity,
                        width = size.width,
                        height = size.height,
                        mark = resourceType.mark,
                        strength = resourceType.strength,
                    )
                )
            }
            _consumeCreditsLiveData.postValue(result)
        }).also { creditsJob = it }.invokeOnCompletion {
            // A failed estimate is only logged.
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
            }
        }
    }

    /**
     * Estimates a reference-image generation from the currently selected ReferenceType and the
     * prompt field, not from arguments. Call changeReferenceType and set prompt first, or the
     * estimate uses stale values.
     */
    fun calculateImageToImageCredits(
        ratio: Ratio,
        resolution: Resolution,
        quantity: PhotoQuantity,
    ) {
        creditsJob?.cancel()
        viewModelScope.launchSafely(block = {
            val resourceType = _referenceTypeLiveData.value
            val size = ratio.getSize(resolution)
            val result = memberService.calculateCredits(
                "melremex_refer_image_to_image",
                ReferImageToImageBody(
                    prompt = prompt?.toString() ?: "",
                    referImageUri = resourceType?.referImageUrl,
                    qty = quantity.quantity,
                    width = size.width,
                    height = size.height,
                    mark = resourceType?.mark,
                    strength = resourceType?.strength,
                )
            )
            _consumeCreditsLiveData.postValue(result)
        }).also { creditsJob = it }.invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
            }
        }
    }

    /**
     * The text-to-image counterpart: it reads the prompt field, uses type 0 and converts the
     * mode's version the same way as calculateCredits.
     */
    fun calculateTextToImageCredits(
        ratio: Ratio,
        resolution: Resolution,
        quantity: PhotoQuantity,
        mode: GenerateMode? = null,
    ) {
        creditsJob?.cancel()
        viewModelScope.launchSafely(block = {
            val size = ratio.getSize(resolution)
            val result = memberService.calculateCredits(
                "melremex_text_to_image",
                TextToImageBody(
                    prompt = prompt?.toString() ?: "",
                    width = size.width,
                    height = size.height,
                    modelVersion = (mode?.version?.toIntOrNull() ?: 0),
                    count = quantity.quantity,
                    type = 0
                )
            )
            _consumeCreditsLiveData.postValue(result)
        }).also { creditsJob = it }.invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
            }
        }
    }

    /**
     * Returns true only when there is no shareId and no loaded character has this file id. Before
     * any list is loaded the search finds nothing, so the result depends on shareId alone.
     * TextUtils.equals treats two nulls as equal, so a null fileId matches a character whose
     * file_id is null.
     */
    fun canAddToCharacter(fileId: String?): Boolean {
        return shareId.isNullOrEmpty() &&
                _charactersLiveData.value?.list?.find { TextUtils.equals(it.file_id, fileId) } == null
    }

    /**
     * Sets the value directly rather than posting it, so it must be called on the main thread.
     * Observers see the new type at once.
     */
    fun changeReferenceType(position: Int) {
        _referenceTypeLiveData.value = referImages[position]
    }

    /**
     * Sends every actor_id in one request. The posted action repeats those ids and lists only the
     * non-null file ids, on success and on failure alike.
     */
    fun deleteCharacter(characters: List<CharacterInfo>) {
        viewModelScope.launchSafely(block = {
            characterLibApi.deleteCharacters(
                DeleteCharacterBody(characters.map { it.actor_id })
            )
            _characterActionLiveData.postValue(
                CharacterDeleteAction(
                    deleteCharacterIds = characters.map { it.actor_id },
                    fileIds = characters.mapNotNull {  it.file_id }
                )
            )
        }).invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
                _characterActionLiveData.postValue(
                    CharacterDeleteAction(
                        deleteCharacterIds = characters.map { it.actor_id },
                        fileIds = characters.mapNotNull { it.file_id },
                        error = it
                    )
                )
            }
        }
    }


    /**
     * Each entry pairs an icon with width and height ratio parts; 9:16 comes first.
     */
    fun getAllRatio(): List<Ratio> {
        return listOf(
            Ratio(R.drawable.ic32_ratio_9_16_normal, 9, 16),
            Ratio(R.drawable.ic32_ratio_4_3_normal, 4, 3),
            Ratio(R.drawable.ic32_ratio_3_4_normal, 3, 4),
            Ratio(R.drawable.ic32_ratio_1_1_normal, 1, 1),
            Ratio(R.drawable.ic32_ratio_16_9_normal, 16, 9),
            Ratio(R.drawable.ic32_ratio_2_3_normal, 2, 3),
        )
    }

    /**
     * Returns format followed by one more than the highest number already used after format in
     * loaded names. Example: "Role1", "Role3" and "Roleabc" give a maximum of 3, so the result is
     * "Role4". No list, or no matching names, gives "Role1". format is placed into the pattern as
     * is, and a pattern that fails to build lands in the catch, which returns format + "1".
     */
    fun getDefaultName(format: String): String {
        return try {
            val regex = Regex("^${format}(\\d+)$")
            val max = _charactersLiveData.value?.list?.filter {
                it.name?.isNotEmpty() == true
            }?.map {
                // The filter above keeps only non-empty names, so name is non-null here.
                regex.find(it.name!!)
                    ?.groupValues?.get(1)?.toIntOrNull()
            }?.mapNotNull { it }?.maxOrNull() ?: 0
            format + (max + 1)
        } catch (e: Throwable) {
            format + "1"
        }
    }

    /**
     * Reads the cached "tm_model_ver" JSON array and takes the object under algCode from its first
     * element. It re-serialises that object and maps it to ModelConfigData. A missing key, an
     * empty array or bad JSON throws, and the catch turns that into null.
     */
    fun getGenerateModeTypes(context: Context, algCode: String): List<GenerateMode>? {
        return try {
            val map = MMKVManger.getConfigByKey(
                "tm_model_ver",
                lang = LanguageInstance.defaultConfigLang()
            )
            val gson = Gson()
            val tmModelVer = gson.fromJson(
                gson.toJson(
                    JsonParser.parseString(map).asJsonArray.get(0).asJsonObject.getAsJsonObject(
                        algCode
                    )
                ),
                ModelConfigData::class.java
            )
            // A hidden config returns null, the same as a failure, so callers cannot tell the two
            // apart.
            if (tmModelVer.isShow) {
                // Names and descriptions go through getText, which converts them into display
                // strings.
                tmModelVer.data?.map {
                    GenerateMode(
                        icon = it.icon,
                        name = it.name.getText(),
                        description = it.desc.getText(),
                        version = it.version,
                        isVip = it.isVip
                    )
                }
            } else {
                null
            }
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Always four options, quantities 1 through 4.
     */
    fun getQuantities(): List<PhotoQuantity> {
        return (1..4).map { PhotoQuantity(it) }
    }

    /**
     * Loads home prompt templates cache first. A cached copy is parsed and shown at once while a
     * refresh runs in the background. Without a cache, the method waits for loadConfig and parses
     * its result. Each stage has its own try, so a failed cache read still falls through to the
     * network load.
     */
    fun getPromptTemplates() {
        viewModelScope.launchSafely(block = {
            val channel = if (BuildConfig.isShowTM) "all" else "zh-CN"
            val cacheTime = 7200_000L
            var configData: PromptTemplatesEntity? = null
            try {
                val map = MMKVManger.getConfigByKey(
                    "tm_app_home_prompt",
                    lang = channel
                )
                // A null or empty cached string skips parsing, so configData stays null and the
                // network path runs.
                if (!map.isNullOrEmpty()) {
                    configData = Gson().fromJson(
                        map,
                        object : TypeToken<PromptTemplatesEntity>() {}.type
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                // The refresh runs in a new MainScope, not viewModelScope, so clearing the
                // ViewModel does not cancel it. Its result is not read here; this call keeps the
                // cached templates.
                if (configData != null) {
                    // Cached config is used; refresh it in the background
                    MainScope().launchSafely(
                        block = {
                            loadConfig(
                                key = "tm_app_home_prompt",
                                moduleName = "app",
                                validTime = cacheTime,
                                lang = channel
                            )
                        }
                    ).invokeOnCompletion {
                        if (it != null && it !is CancellationException) {
                            it.printStackTrace()
                        }
                    }
                } else {
                    // The caller waits on this load. A thrown error or unparsable JSON is caught
                    // below and leaves configData null.
                    val map: String? = loadConfig(
                        key = "tm_app_home_prompt",
                        moduleName = "app",
                        validTime = cacheTime,
                        lang = channel
                    )
                    configData = Gson().fromJson(
                        map,
                        object : TypeToken<PromptTemplatesEntity>() {}.type
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val data = configData?.textToImage?.currentPromptTemplate
            if (data.isNullOrEmpty()) {
                _promptTemplateLiveData.postValue(null)
            } else {
                _promptTemplateLiveData.postValue(data.shuffled().take(4))
            }
        }).invokeOnCompletion {
            // Errors outside the inner catch blocks also end with null being posted, so the view
            // stops waiting.
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
                _promptTemplateLiveData.postValue(null)
            }
        }
    }

    /**
     * The format strings passed here ("360P", "720P", "1080P") are what RatioSizeMapper receives
     * through getSize and what generation requests send as resolution.
     */
    fun getResolutions(context: Context): List<Resolution> {
        val list = mutableListOf<Resolution>()
        list.add(Resolution(context.getString(R.string.regular_quality), "360P", 0))
        list.add(Resolution(context.getString(R.string.standard_quality), "720P", 1))
        list.add(Resolution(context.getString(R.string.high_quality), "1080P", 2))
        return list
    }

    /** 图片识别 */
    fun imageRecognition(
        resourceType: ReferenceType,
        callback: (Throwable?) -> Unit
    ) {
        // Stamped before the request starts, so the time includes network latency. The value stays
        // on the shared ReferenceType instance.
        resourceType.startRecognitionTime = SystemClock.elapsedRealtime()
        viewModelScope.launchSafely(block = {
            val result = photoApi.imageRecognition(
                ImageRecognitionBody(
                    imageId = resourceType.referImageUrl ?: "",
                    shareId = shareId,
                    imageList = listOf(originImageUrl ?: ""),
                    bizMark = resourceType.mark ?: ""
                )
            )
            val taskService = ARouter.getInstance()
                .build("/module_task/task_service").navigation() as? TaskService
            // The type follows this task until its result arrives (a running result, as the
            // quick-create recognition keeps it, so the view doesn't ask again meanwhile).
            resourceType.taskId = result.taskId
            resourceType.taskResult = TaskService.TaskResult(result.taskId)
            taskService?.addTask(result.taskId, 1, needRecord = false, needDetails = true)
            withContext(Dispatchers.Main) {
                // The callback runs on the main thread on success. On failure it is called from
                // the completion handler instead.
                callback.invoke(null)
            }
        }).invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
                callback.invoke(it)
            }
        }
    }

    /**
     * 以图生图生成图片
     * @param prompt 提示词
     * @param resourceType 图片资源
     * @param ratio 尺寸比例
     * @param resolution 分辨率
     * @param quantity 数量
     * @param parentTaskId 父任务ID
     */
    fun referImageToImage(
        prompt: String,
        ratio: Ratio,
        resolution: Resolution,
        quantity: PhotoQuantity,
        resourceType: ReferenceType,
        parentTaskId: String? = null,
        shareId: String? = null,
        shareFileIds: MutableList<String>? = null,
        tracingResId: String? = null, // 追踪资源id
        tracingOriginId: String? = null, // 追踪源资源id
        trackData: Map<String, Any?>? = null
    ) {
        // Steps run in order: rights check, start tracking, the request, success tracking, task
        // registration, then the task id is published. A failure at any step skips the rest and
        // goes to the handler below. The !! on referImageUrl throws when no reference image was
        // uploaded. That exception is not a CustomHttpException, so it ends in the generic failure
        // toast.
        viewModelScope.launchSafely(block = {
            checkGenerateAvailable()
            val size = ratio.getSize(resolution)

            PhotoTrackManager.trackImageToImageStart(
                shareId = shareId,
                prompt = prompt,
                resolution = resolution.format,
                ratio = ratio.toString(),
                resourceType = resourceType,
                quantity = quantity.quantity,
                tracingResId = tracingResId,
                tracingOriginId = tracingOriginId,
                trackData = trackData
            )
            val result = photoApi.imageToImage(
                ReferImageToImageBody(
                    shareId = shareId,
                    shareFileIds = shareFileIds,
                    prompt = prompt,
                    referImageUri = resourceType.referImageUrl!!,
                    qty = quantity.quantity,
                    width = size.width,
                    height = size.height,
                    parentTaskId = parentTaskId,
                    tracingResId = tracingResId,
                    mark = resourceType.mark,
                    strength = resourceType.strength
                )
            )
            PhotoTrackManager.trackImageToImageSuccess(
                startTime = SystemClock.elapsedRealtime(),
                points = result.requiredPoints
            )
            val service by taskService()
            service.addTask(
                taskId = result.taskId,
                category = 1,
            )
            withContext(Dispatchers.Main) {
                // Set on Main with value, so observers get the id before this coroutine finishes.
                _createTaskLiveData.value = result.taskId
            }
        }).invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
                // Posting null lets the view leave its loading state whatever message follows.
                _createTaskLiveData.postValue(null)
                // Plain errors show "generate failed" when a network is available and "network
                // unavailable" when it is not. Server errors first go to RightsManager.handleError
                // and then to the task queue check. Only when neither handles the error is its own
                // message shown, falling back to the generic text.
                val result = when {
                    it !is CustomHttpException ->
                        if (hasNetwork()) R.string.generate_failed
                        else R.string.network_unavailable

                    else -> {
                        val service by taskService()
                        if (!RightsManager.handleError(it.code, PayTrackData("melremex_img_ref2img_android")) &&
                            !service.isTaskQueueFull(it)
                        ) {
                            showToast(it.message ?: getStr(R.string.generate_failed))
                        }
                        // Returning here keeps the generic toast below from also showing for
                        // server errors.
                        return@invokeOnCompletion
                    }
                }
                showToast(result)
            }
        }
    }

    /**
     * Recognises a character file rather than a ReferenceType. Nothing is stamped or stored on
     * shared state, needRecord is left at the task service's default, and the task id goes back to
     * the caller through the callback.
     */
    fun imageRecognition(fileId: String, mark: String, callback: (String?, Throwable?) -> Unit) {
        viewModelScope.launchSafely(block = {
            val result = photoApi.imageRecognition(ImageRecognitionBody(
                imageId = fileId,
                shareId = shareId,
                imageList = listOf(originImageUrl ?: ""),
                bizMark = mark
            ))
            val taskService = ARouter.getInstance().build("/module_task/task_service").navigation() as? TaskService
            taskService?.addTask(
                result.taskId,
                1,
                needDetails = true
            )
            withContext(Dispatchers.Main) {
                callback.invoke(result.taskId, null)
            }
        }).invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
                // Runs on the coroutine's completion thread, which is not switched to Main here.
                callback.invoke(null, it)
            }
        }
    }

    /**
     * 文生图生成
     */
    fun textToImage(
        prompt: String,
        ratio: Ratio,
        resolution: Resolution,
        quantity: PhotoQuantity,
        mode: GenerateMode? = null,
        parentTaskId: String? = null,
        tracingResId: String? = null,
        tracingOriginId: String? = null, // 追踪源资源id
        trackData: Map<String, Any?>? = null
    ) {
        // Follows the same order as referImageToImage: rights check, start tracking, request,
        // success tracking, task registration, publish. The request also carries
        // resolution.format, and modelVersion falls back to 0 for a missing or non-numeric
        // version.
        viewModelScope.launchSafely(block = {
            checkGenerateAvailable()
            val size = ratio.getSize(resolution)
            PhotoTrackManager.trackTextToImageStart(
                prompt = prompt,
                resolution = resolution.format,
                ratio = ratio.toString(),
                quantity = quantity.quantity,
                tracingResId = tracingResId,
                tracingOriginId = tracingOriginId,
                trackData = trackData
            )
            val result = photoApi.textToImage(
                TextToImageBody(
                    prompt = prompt,
                    count = quantity.quantity,
                    width = size.width,
                    height = size.height,
                    resolution = resolution.format,
                    parentTaskId = parentTaskId,
                    tracingResId = tracingResId,
                    modelVersion = mode?.version?.toIntOrNull() ?: 0
                )
            )
            PhotoTrackManager.trackTextToImageSuccess(
                startTime = SystemClock.elapsedRealtime(),
                points = result.requiredPoints
            )
            val service by taskService()
            service.addTask(
                taskId = result.taskId,
                category = 1,
            )
            withContext(Dispatchers.Main) {
                _createTaskLiveData.value = result.taskId
            }
        }).invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
                _createTaskLiveData.postValue(null)
                val result = when {
                    it !is CustomHttpException ->
                        if (hasNetwork()) R.string.generate_failed
                        else R.string.network_unavailable

                    else -> {
                        val service by taskService()
                        // Uses the text-to-image tag. The rights check at the start of this flow
                        // was made with the reference-image tag.
                        if (!RightsManager.handleError(it.code, PayTrackData("melremex_img_text2img_android")) &&
                            !service.isTaskQueueFull(it)
                        ) {
                            showToast(it.message ?: getStr(R.string.generate_failed))
                        }
                        return@invokeOnCompletion
                    }
                }
                showToast(result)
            }
        }
    }

    /**
     * Sends the new name and fileId for actorId. On success or failure it posts a
     * CharacterUpdateAction for the same ids, with the error set on failure.
     */
    fun updateCharacter(actorId: String, name: String, fileId: String) {
        viewModelScope.launchSafely(block = {
            characterLibApi.updateCharacter(actorId, UpdateCharacterBody(name, fileId))
            _characterActionLiveData.postValue(
                CharacterUpdateAction(
                    actorId = actorId,
                    fileId = fileId
                )
            )
        }).invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
                _characterActionLiveData.postValue(
                    CharacterUpdateAction(
                        actorId = actorId,
                        fileId = fileId,
                        error = it
                    )
                )
            }
        }
    }


}
