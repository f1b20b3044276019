/*
 * Drives quick creation of photos: it offers ratio, resolution, quantity and model-mode choices,
 * prices a request in credits, and submits either a reference-image-to-image job or a
 * text-to-image job. creteTask picks the path from the shared reference type in CreateManager.
 * Each path ensures the account space id, computes credits, sends tracking events, calls PhotoApi,
 * registers the returned task id, opens the task tab and clears the selection and home input. The
 * current* selections get defaults in init and go back to null after a successful submit. Failures
 * are reported through the same two LiveData fields and a toast, or handed to RightsManager.
 */
package com.melremex.ai.module.quicklycreate.vm

import android.content.Context
import android.util.Size
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.constants.RouterParams
import com.melremex.ai.module.common.entity.ModelConfigData
import com.melremex.ai.module.common.entity.RatioSizeMapper
import com.melremex.ai.module.common.entity.getText
import com.melremex.ai.module.common.extensions.app
import com.melremex.ai.module.common.extensions.ifNullOrEmpty
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.hasNetwork
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.helper.arouter.account
import com.melremex.ai.module.common.helper.arouter.mainActivityPath
import com.melremex.ai.module.common.helper.arouter.memberService
import com.melremex.ai.module.common.helper.arouter.taskService
import com.melremex.ai.module.common.helper.http.CustomHttpException
import com.melremex.ai.module.common.lang.LanguageInstance
import com.melremex.ai.module.common.service.MemberService
import com.melremex.ai.module.common.service.TaskService
import com.melremex.ai.module.common.service.homeInputService
import com.melremex.ai.module.common.track.TrackQTManager
import com.melremex.ai.module.photo.api.PhotoApi
import com.melremex.ai.module.photo.entity.GenerateMode
import com.melremex.ai.module.photo.entity.PhotoQuantity
import com.melremex.ai.module.photo.entity.Ratio
import com.melremex.ai.module.photo.entity.ReferImageToImageBody
import com.melremex.ai.module.photo.entity.ReferenceType
import com.melremex.ai.module.photo.entity.Resolution
import com.melremex.ai.module.photo.entity.TextToImageBody
import com.melremex.ai.module.photo.track.PhotoTrackManager
import com.melremex.ai.module.photo.ui.viewmodel.CreatePhotoViewModel
import com.melremex.ai.module.quicklycreate.common.CreateManager
import com.melremex.ai.module.quicklycreate.track.QuicklyCreateTrackManager
import com.melremex.ai.module.quicklycreate.ui.prompt
import com.melremex.ai.module.quicklycreate.ui.uploadImageList
import com.melremex.ai.module.res.R
import com.ws.thirds.pay.common.AIFeature
import com.ws.thirds.pay.common.PayTrackData
import com.ws.thirds.pay.common.RightsManager
import java.util.concurrent.CancellationException

class QuicklyCreatePhotoViewModel : ViewModel() {

    /**
     * Built once on first access. LazyThreadSafetyMode.NONE adds no locking around that first
     * computation. Index 0 (9:16) is the default ratio used by init and creteTask.
     */
    val ratios by lazy(LazyThreadSafetyMode.NONE) {
        getAllRatio()
    }
    val resolutions by lazy(LazyThreadSafetyMode.NONE) {
        // Labels come from string resources through the app context, so they follow the app's
        // current locale when first read.
        getResolutions(app)
    }
    val quantities by lazy(LazyThreadSafetyMode.NONE) {
        val quantityList = mutableListOf<PhotoQuantity>()
        // Produces quantities 1 through 4. Index 3, a quantity of 4, is the default everywhere a
        // quantity is missing.
        for (i in 1..4) {
            quantityList += PhotoQuantity(i)
        }
        quantityList
    }

    /**
     * Any failure while reading or parsing the config yields null. So do an isShow of false and a
     * null data list. Only the first array element's "melremex_text_to_image" object is read.
     */
    val modeTypes by lazy {
        try {
            val value =
                MMKVManger.getConfigByKey("tm_model_ver", lang = LanguageInstance.defaultConfigLang())
            Gson().run {
                // An empty array makes array[0] throw. The catch below then turns that into a null
                // modeTypes instead of a crash.
                val array = JsonParser.parseString(value).asJsonArray
                // The JsonObject is serialized back to a string and parsed again so that Gson can
                // map it onto ModelConfigData.
                val configData = fromJson(
                    toJson(array[0].asJsonObject.getAsJsonObject("melremex_text_to_image")), ModelConfigData::class.java
                )
                if (configData.isShow) {
                    configData.data?.map {
                        // Each config entry becomes a GenerateMode whose name and description are
                        // resolved through getText. The raw version string is kept for later
                        // toIntOrNull parsing.
                        GenerateMode(it.icon, it.name.getText(), it.desc.getText(), it.version, it.isVip)
                    }
                } else null
            }
        } catch (e: Throwable) {
            null
        }
    }

    private val photoApi = PhotoApi.create()

    private val _loadingTaskLiveData = MutableLiveData<Boolean>()
    /**
     * This exposes the same mutable instance as the private field, so observers could also write
     * to it. It is posted true while a submit runs and false when it ends.
     */
    val loadingTaskLiveData: MutableLiveData<Boolean> = _loadingTaskLiveData

    private val _createTaskLiveData = MutableLiveData<String?>()
    /**
     * Receives the new task id on success and null on failure.
     */
    val createTaskLiveData: MutableLiveData<String?> = _createTaskLiveData

    private val memberService: MemberService by memberService()
    /**
     * Passed unchanged into every quick-create tracking event. Callers may overwrite it before
     * submitting.
     */
    var promptSource: String = "use_prompt_demo"

    /**
     * Fills only the selections that are still null: 9:16, the 720P resolution and a quantity of
     * 4. currentModeType stays null when the mode config is missing, hidden or empty.
     */
    init {
        if (currentRatio == null) {
            currentRatio = ratios[0]
        }
        if (currentResolution == null) {
            currentResolution = resolutions[1]
        }
        if (currentQuantity == null) {
            currentQuantity = quantities[3]
        }
        if (currentModeType == null) {
            currentModeType = modeTypes?.firstOrNull()
        }
    }

    /**
     * A failed rights check is rethrown as CustomHttpException. The completion handler then routes
     * its error code to RightsManager.handleError rather than showing a generic toast.
     */
    private suspend fun checkGenerateAvailable() {
        val result = RightsManager.checkRights(
            AIFeature.VipFeature, payTrackData = PayTrackData("melremex_img_ref2img_android")
        )
        if (result.isValid().not()) {
            throw CustomHttpException(result.errorCode, result.errorMsg)
        }
    }

    private fun getSize(ratio: Ratio, resolution: Resolution): Size {
        return getSize(ratio.wRatio, ratio.hRatio, resolution.format)
    }

    /**
     * The format is the resolution tag, such as "720P". RatioSizeMapper turns it and the ratio
     * into pixel dimensions.
     */
    private fun getSize(wRatio: Int, hRatio: Int, format: String): Size {
        return RatioSizeMapper.getSize(wRatio, hRatio, format)
    }

    /**
     * Prices from the shared prompt and the current reference type, not from arguments. Without a
     * reference type, the image URI, mark and strength are sent as null. idle is fixed at 0.
     */
    suspend fun calculateImageToImageCredits(ratio: Ratio, resolution: Resolution, quantity: PhotoQuantity): Int {
        val referenceType = CreateManager.referenceTypeLiveData.value
        val size = getSize(ratio, resolution)
        val model = ReferImageToImageBody(
            prompt = prompt,
            referImageUri = referenceType?.referImageUrl,
            qty = quantity.quantity,
            width = size.width,
            height = size.height,
            mark = referenceType?.mark,
            strength = referenceType?.strength,
            idle = 0,
        )
        return memberService.calculateCredits("melremex_refer_image_to_image", model).cost
    }

    /**
     * The version string is parsed as an integer, and null or non-numeric versions become 0. For
     * example, "3" gives 3 while "v3" or a null mode gives 0.
     */
    suspend fun calculateTextToImageCredits(
        ratio: Ratio, resolution: Resolution, quantity: PhotoQuantity, mode: GenerateMode? = null
    ): Int {
        val size = getSize(ratio, resolution)
        val model = TextToImageBody(
            prompt = prompt,
            width = size.width,
            height = size.height,
            modelVersion = mode?.version?.toIntOrNull() ?: 0,
            count = quantity.quantity,
        )
        return memberService.calculateCredits("melremex_text_to_image", model).cost
    }

    /**
     * The loading flag is set synchronously before any coroutine starts. A reference type with a
     * null or empty originImageUrl falls back to text-to-image. Any null selection takes the same
     * defaults as init.
     */
    fun creteTask(prompt: String) {
        _loadingTaskLiveData.value = true
        val type = CreateManager.referenceTypeLiveData.value
        if (type != null && type.originImageUrl.isNullOrEmpty().not()) {
            val ratio = currentRatio ?: ratios[0]
            val resolution = currentResolution ?: resolutions[1]
            val quantity = currentQuantity ?: quantities[3]
            referImageToImage(prompt, ratio, resolution, quantity, type)
        } else {
            val ratio = currentRatio ?: ratios[0]
            val resolution = currentResolution ?: resolutions[1]
            val quantity = currentQuantity ?: quantities[3]
            textToImage(prompt, ratio, resolution, quantity, currentModeType)
        }
    }

    /**
     * The third constructor argument runs 0 to 2 from lowest to highest quality. Index 1 (720P) is
     * the default.
     */
    fun getResolutions(context: Context): List<Resolution> {
        val regularQuality = context.getString(R.string.regular_quality)
        val standardQuality = context.getString(R.string.standard_quality)
        val highQuality = context.getString(R.string.high_quality)
        return listOf(
            Resolution(regularQuality, "360P", 0),
            Resolution(standardQuality, "720P", 1),
            Resolution(highQuality, "1080P", 2),
        )
    }

    /**
     * List order matters because ratios[0] is the default selection.
     */
    fun getAllRatio(): List<Ratio> {
        return listOf(
            Ratio(R.drawable.ic32_ratio_9_16_normal, 9, 16),
            Ratio(R.drawable.ic32_ratio_4_3_normal, 4, 3),
            Ratio(R.drawable.ic32_ratio_3_4_normal, 3, 4),
            Ratio(R.drawable.ic32_ratio_1_1_normal, 1, 1),
            Ratio(R.drawable.ic32_ratio_16_9_normal, 16, 9),
            Ratio(R.drawable.ic32_ratio_2_3_normal, 2, 3)
        )
    }

    /**
     * The default trackData is the JSON object {"source":"home_dialog"}.
     */
    fun referImageToImage(
        prompt: String,
        ratio: Ratio,
        resolution: Resolution,
        quantity: PhotoQuantity,
        resourceType: ReferenceType,
        parentTaskId: String? = null,
        tracingResId: String? = null,
        tracingOriginId: String? = null,
        trackData: String? = Gson().toJson(
            mutableMapOf<String, String>().apply { put("source", "home_dialog") }, Map::class.java
        ),
    ) {
        viewModelScope.launchSafely {
            // Rights are checked only when at least one chosen option is marked isNeedVip. Free
            // combinations skip the check.
            if (ratio.isNeedVip || resolution.isNeedVip || quantity.isNeedVip)
                checkGenerateAvailable()
            // Runs before any pricing or request, so a failure here ends the coroutine and goes to
            // the completion handler.
            account.ensureSpaceIdNotEmpty()
            val credits = calculateImageToImageCredits(ratio, resolution, quantity)
            // Style and asset id are read again from the shared CreateManager value, not from
            // resourceType. The referImageUrl is preferred, with originImageUrl as the fallback.
            val style = CreateManager.referenceTypeLiveData.value?.typeName
            val reference_image = CreateManager.referenceTypeLiveData.value?.run {
                referImageUrl ?: originImageUrl
            }
            // uploadImageList.first() throws NoSuchElementException when the list is empty. That
            // surfaces as a non-HTTP failure with the generic toast.
            QuicklyCreateTrackManager.trackQuicklyCreate(
                inputText = prompt,
                uploadType = style,
                assetFileId = reference_image,
                ratio = ratio.label,
                clarity = resolution.format.lowercase(),
                taskEntrySource = "home_edit",
                pointsConsumption = credits,
                generationCount = quantity.quantity,
                pixelHeight = uploadImageList.first().height,
                pixelWidth = uploadImageList.first().width,
                promptSource = promptSource,
                modelType = "melremex_refer_image_to_image",
                eventName = "home_generate_click"
            )
            PhotoTrackManager.trackTaskRequest(
                tokenNumber = credits, workflowType = "melremex_refer_image_to_image", source = "home_dialog"
            )
            // Size is computed again here rather than reused from the credit calculation. The
            // inputs are the same, so the dimensions match.
            val size = getSize(ratio, resolution)
            // tracingOriginId falls back to tracingResId when it is null or empty. userData
            // carries the tracking distinct id as JSON.
            val model = ReferImageToImageBody(
                prompt = prompt,
                referImageOriginUri = resourceType.originImageUrl,
                referImageUri = resourceType.referImageUrl,
                qty = quantity.quantity,
                width = size.width,
                height = size.height,
                mark = resourceType.mark,
                strength = resourceType.strength,
                tracingResId = tracingResId,
                tracingOriginId = tracingOriginId.ifNullOrEmpty { tracingResId },
                userData = Gson().toJson(
                    CreatePhotoViewModel.UserData(TrackQTManager.distinctId), CreatePhotoViewModel.UserData::class.java
                ),
                parentTaskId = parentTaskId,
                trackData = trackData,
            )
            // The task is added with type 2 only when the ARouter lookup yields a TaskService.
            // Otherwise the registration is skipped silently.
            val response = photoApi.referImageToImage(model)
            (ARouter.getInstance().build("/module_task/task_service").navigation() as? TaskService)?.addTask(
                response.taskId, 2
            )
            // Loading is cleared before navigation, so the dialog state resets even while the main
            // activity switches to the task tab.
            _loadingTaskLiveData.postValue(false)
            ARouter.getInstance().build(mainActivityPath)
                .withInt("action", RouterParams.ACTON_SWITCH_TASKS).withInt("category", RouterParams.CATEGORY_ALL)
                .navigation()
            _createTaskLiveData.postValue(response.taskId)
            // Clearing the selections makes the next instance's init apply defaults again. The
            // home input's text and images are also emptied.
            currentRatio = null
            currentResolution = null
            currentQuantity = null
            currentModeType = null
            homeInputService()?.setContent("")
            homeInputService()?.setImages(emptyList())
        }.invokeOnCompletion { cause ->
            val throwable = if (cause is CancellationException) null else cause
            throwable?.let {
                it.printStackTrace()
                _loadingTaskLiveData.postValue(false)
                _createTaskLiveData.postValue(null)
                // Errors that are not HTTP errors get a network-unavailable toast when offline and
                // a generic failure toast otherwise.
                if (throwable !is CustomHttpException) {
                    showToast(if (hasNetwork()) R.string.generate_failed else R.string.network_unavailable)
                    return@invokeOnCompletion
                }
                // If RightsManager handles the code, or the task service recognizes a full queue,
                // those handlers own the feedback and no toast is shown. Otherwise the server
                // message is used, falling back to the generic string.
                if (RightsManager.handleError(
                        throwable.code, PayTrackData("melremex_home_img_ref2img_android")
                    ) || taskService().value.isTaskQueueFull(throwable)
                ) {
                    return@invokeOnCompletion
                }
                showToast(throwable.message ?: getStr(R.string.generate_failed))
            }
        }
    }

    /**
     * 文生图
     */
    fun textToImage(
        prompt: String,
        ratio: Ratio,
        resolution: Resolution,
        quantity: PhotoQuantity,
        mode: GenerateMode? = null,
        parentTaskId: String? = null,
        tracingResId: String? = null,
        tracingOriginId: String? = null,
        trackData: String? = Gson().toJson(
            mutableMapOf<String, String>().apply { put("source", "home_dialog") }, Map::class.java
        ),
        source: String? = "home_edit"
    ) {
        // Unlike the reference path, this path has no VIP rights check before pricing and
        // submitting.
        viewModelScope.launchSafely {
            account.ensureSpaceIdNotEmpty()
            // Credits are calculated for the selected mode's model_version.
            val credits = calculateTextToImageCredits(ratio, resolution, quantity, mode)
            // No upload type, asset id or pixel size is tracked here, because text-to-image has no
            // reference image.
            QuicklyCreateTrackManager.trackQuicklyCreate(
                inputText = prompt,
                ratio = ratio.label,
                clarity = resolution.format.lowercase(),
                taskEntrySource = source,
                pointsConsumption = credits,
                generationCount = quantity.quantity,
                promptSource = promptSource,
                eventName = "home_generate_click",
                modelType = "melremex_text_to_image"
            )
            PhotoTrackManager.trackTaskRequest(
                tokenNumber = credits, workflowType = "melremex_text_to_image", source = "home_dialog"
            )
            val size = getSize(ratio, resolution)
            val model = TextToImageBody(
                prompt = prompt,
                width = size.width,
                height = size.height,
                modelVersion = mode?.version?.toIntOrNull() ?: 0,
                count = quantity.quantity,
                tracingResId = tracingResId,
                tracingOriginId = tracingOriginId.ifNullOrEmpty { tracingResId },
                userData = Gson().toJson(
                    CreatePhotoViewModel.UserData(TrackQTManager.distinctId), CreatePhotoViewModel.UserData::class.java
                ),
                parentTaskId = parentTaskId,
                trackData = trackData
            )
            // The task is registered with type 2, the same as the reference path.
            val response = photoApi.textToImage(model)
            (ARouter.getInstance().build("/module_task/task_service").navigation() as? TaskService)?.addTask(
                response.taskId, 2
            )
            // The chosen mode version is persisted only after the request succeeds. A null mode
            // stores null.
            MMKVManger.setTextToImageMode(mode?.version)
            _loadingTaskLiveData.postValue(false)
            ARouter.getInstance().build(mainActivityPath)
                .withInt("action", RouterParams.ACTON_SWITCH_TASKS).withInt("category", RouterParams.CATEGORY_ALL)
                .navigation()
            _createTaskLiveData.postValue(response.taskId)
            currentRatio = null
            currentResolution = null
            currentQuantity = null
            currentModeType = null
            homeInputService()?.setContent("")
            homeInputService()?.setImages(emptyList())
        }.invokeOnCompletion { cause ->
            val throwable = if (cause is CancellationException) null else cause
            throwable?.let {
                it.printStackTrace()
                _loadingTaskLiveData.postValue(false)
                _createTaskLiveData.postValue(null)
                if (throwable !is CustomHttpException) {
                    showToast(if (hasNetwork()) R.string.generate_failed else R.string.network_unavailable)
                    return@invokeOnCompletion
                }
                if (RightsManager.handleError(
                        throwable.code, PayTrackData("melremex_home_img_text2img_android")
                    ) || taskService().value.isTaskQueueFull(throwable)
                ) {
                    return@invokeOnCompletion
                }
                showToast(throwable.message ?: getStr(R.string.generate_failed))
            }
        }
    }

    /**
     * Applies the same fallback defaults as creteTask and tags the tracking source as "home"
     * instead of the default "home_edit".
     */
    fun textToImage(prompt: String) {
        val ratio = currentRatio ?: ratios[0]
        val resolution = currentResolution ?: resolutions[1]
        val quantity = currentQuantity ?: quantities[3]
        textToImage(prompt, ratio, resolution, quantity, currentModeType, source = "home")
    }
}
