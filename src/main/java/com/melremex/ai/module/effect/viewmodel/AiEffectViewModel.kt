/*
 * Drives an AI effect screen: it prices an effect in credits through the member service, submits
 * the effect job to the API, and loads a template node from the resource tree. Each of these runs
 * in viewModelScope through launchSafely and hands its result to observers with postValue on the
 * matching LiveData. On failure the task and template streams receive null, while the credits
 * stream keeps its last value. The remaining getters read upload limits from the first visible,
 * user-changeable parameter of a given uiType in an AiConfig, and fall back to fixed defaults when
 * none is set.
 */
package com.melremex.ai.module.effect.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melremex.ai.module.common.entity.ConsumePointsResult
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.hasNetwork
import com.melremex.ai.module.common.extensions.ifNullOrEmpty
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.helper.arouter.memberService
import com.melremex.ai.module.common.helper.arouter.taskService
import com.melremex.ai.module.common.helper.http.CustomHttpException
import com.melremex.ai.module.common.service.TaskService
import com.melremex.ai.module.common.track.common.CommonTrackManager
import com.melremex.ai.module.common.utils.GsonUtil
import com.melremex.ai.module.effect.api.AiEffectApi
import com.melremex.ai.module.effect.entity.AIEffectCreditsBody
import com.melremex.ai.module.effect.entity.CreateAIEffectBody
import com.melremex.ai.module.effect.tree.AiConfig
import com.melremex.ai.module.effect.tree.ParamsListData
import com.melremex.ai.module.effect.tree.ResourceNode
import com.melremex.ai.module.effect.tree.ResourceTreeManager
import com.melremex.ai.module.res.R
import com.ws.thirds.pay.common.PayTrackData
import com.ws.thirds.pay.common.RightsManager

import com.alibaba.android.arouter.launcher.ARouter

import java.util.concurrent.CancellationException

class AiEffectViewModel : ViewModel() {
    private val api = AiEffectApi.create()
    private val _consumeCreditsLiveData = MutableLiveData<ConsumePointsResult?>()
    val consumeCreditsLiveData: LiveData<ConsumePointsResult?> = _consumeCreditsLiveData
    private val _createTaskLiveData = MutableLiveData<String?>()
    val createTaskLiveData: MutableLiveData<String?> = _createTaskLiveData
    private val _aiEffectTemplateLiveData = MutableLiveData<ResourceNode?>()
    val aiEffectTemplateLiveData: LiveData<ResourceNode?> = _aiEffectTemplateLiveData
    private val memberService by memberService()
    var shareId: String? = null

    // 计算积分消耗
    fun calculateCredits(algCode:String, aiConfig: AiConfig, categoryType: Int, isBgm: Boolean,tracingResId:Long=0,tracingOriginId:Long=0){
        viewModelScope.launchSafely {
            // A zero origin id falls back to the resource id: resId 15 with origin 0 sends origin
            // "15", and both zero send "0".
            val finalOriginId = if (tracingOriginId == 0L) tracingResId else tracingOriginId
            // The single config is wrapped in a list, so params is a one-element JSON array.
            val creditsBody = AIEffectCreditsBody(
                params = Gson().toJson(listOf(aiConfig), MutableList::class.java),
                subModuleType = categoryType,
                resourceId = tracingResId.toString(),
                origin_resource_id = finalOriginId.toString(),
                isBgm = isBgm
            )
            val result = memberService.calculateCredits(algCode, creditsBody)
            _consumeCreditsLiveData.postValue(result)
        }.invokeOnCompletion {
            // Cancellation, such as the scope clearing, is ignored; other errors are only printed,
            // so observers of consumeCreditsLiveData get no signal on failure.
            it?.let { if (it is CancellationException) null else it }?.printStackTrace()
        }
    }

    // 创建特效任务，taskId 通过 createTaskLiveData 下发
    fun createAiEffectVideo(aiConfig: AiConfig, 
                          categoryType: Int, 
                          tracingResId: String? = null, 
                          tracingOriginId: String? = null, 
                          parentTaskId: String? = null,
                          shareId: String? = null,
                          userData: Any? = null, 
                          trackData: Any? = null,
                          shareFileIds: List<String>? = null) {
        viewModelScope.launchSafely {
            // Like calculateCredits, the origin falls back to the resource id, here when it is
            // null or empty instead of zero.
            val finalOriginId = tracingOriginId.ifNullOrEmpty { tracingResId }
            val createBody = CreateAIEffectBody(
                params = Gson().toJson(listOf(aiConfig), List::class.java),
                sub_module_type = categoryType,
                resource_id = tracingResId,
                origin_resource_id = finalOriginId,
                object_id = parentTaskId,
                userData =  Gson().toJson(userData, Any::class.java),
                trackData = Gson().toJson(trackData, Any::class.java),
                share_id = shareId,
                fileIds = shareFileIds
            )
            // If this call throws, taskId is never posted and the error reaches the completion
            // handler below.
            val result = api.createAIEffect(createBody)
            val taskId = result.taskId
            
            // 添加任务到任务服务
            (ARouter.getInstance().build("/module_task/task_service")
                .navigation() as? TaskService)?.addTask(taskId, 2)

            // 更新埋点公共参数
            val gson = Gson().toJson(trackData, Any::class.java)
            // trackData is round-tripped through JSON into a map for the shared tracking
            // parameters; if no map comes back, that update is skipped.
            val effectRefMap = GsonUtil.toMap(gson)
            effectRefMap?.let { CommonTrackManager.updateInspirationCommonParam(it) }
            
            // Posted last, so observers see the id only after the task has been registered and
            // tracking updated.
            _createTaskLiveData.postValue(taskId)
        }.invokeOnCompletion {
            // Posting null tells observers the creation ended without a task id.
            it?.let { if (it is CancellationException) null else it }?.let { e ->
                e.printStackTrace()
                _createTaskLiveData.postValue(null)

                // Each HTTP error first goes to RightsManager, and only if that returns false is
                // the queue-full check made; a toast appears only when neither handles it, using
                // the server message or a generic failure text.
                if (e is CustomHttpException) {
                    if (
                        !RightsManager.handleError(e.code, PayTrackData("melremex_video_aieffect_android"))
                        && !taskService().value.isTaskQueueFull(e)
                    ) {
                        showToast(e.message ?: getStr(R.string.generate_failed))
                    }
                } else {
                    // For non-HTTP errors, the text depends on whether a network is currently
                    // available.
                    showToast(if (hasNetwork()) R.string.generate_failed else R.string.network_unavailable)
                }
            }
        }
    }

    fun getAIEffectTemplateDetails(id: Long) {
        viewModelScope.launchSafely {
            // The node is posted as returned, so a missing node reaches observers as null, the
            // same as a failure.
            val resource  = ResourceTreeManager.getResourceNode(id)
            _aiEffectTemplateLiveData.postValue(resource)
        }.invokeOnCompletion {
            it?.let { if (it is CancellationException) null else it }?.let { e ->
                e.printStackTrace()
                _aiEffectTemplateLiveData.postValue(null)
            }
        }
    }

    /**
     * When no limit is configured, the defaults are at least 2 and at most 12 images, a minimum of
     * 512 px per side, no upper bound on size, and 200 MB per file.
     */
    fun getMinLength(aiConfig: AiConfig?,  uiType: Int): Int {
        val uiParams = findUserChangeImageParams(aiConfig, uiType)?.firstOrNull()
        return uiParams?.paramsLimit?.imageArr?.minLength ?: 2
    }

    fun getMaxLength(aiConfig: AiConfig?,  uiType: Int): Int {
        val uiParams = findUserChangeImageParams(aiConfig, uiType)?.firstOrNull()
        return uiParams?.paramsLimit?.imageArr?.maxLength ?: 12
    }

    fun getImageFileType(aiConfig: AiConfig?,  uiType: Int): List<String>? {
        val uiParams = findUserChangeImageParams(aiConfig, uiType)?.firstOrNull()
        return uiParams?.paramsLimit?.imageType?.fileType
    }

    fun getImageMinWidth(aiConfig: AiConfig?,  uiType: Int): Int {
        val uiParams = findUserChangeImageParams(aiConfig, uiType)?.firstOrNull()
        return uiParams?.paramsLimit?.imageType?.width?.min ?: 512
    }

    fun getImageMinHeight(aiConfig: AiConfig?,  uiType: Int): Int {
        val uiParams = findUserChangeImageParams(aiConfig, uiType)?.firstOrNull()
        return uiParams?.paramsLimit?.imageType?.height?.min ?: 512
    }

    fun getImageMaxWidth(aiConfig: AiConfig?,  uiType: Int): Int {
        val uiParams = findUserChangeImageParams(aiConfig, uiType)?.firstOrNull()
        return uiParams?.paramsLimit?.imageType?.width?.max ?: Int.MAX_VALUE
    }

    fun getImageMaxHeight(aiConfig: AiConfig?,  uiType: Int): Int {
        val uiParams = findUserChangeImageParams(aiConfig, uiType)?.firstOrNull()
        return uiParams?.paramsLimit?.imageType?.height?.max ?: Int.MAX_VALUE
    }

    fun getImageSizeLimit(aiConfig: AiConfig?,  uiType: Int): Long {
        val uiParams = findUserChangeImageParams(aiConfig, uiType)?.firstOrNull()
        // The L suffix makes the product Long: 209,715,200 bytes.
        return uiParams?.paramsLimit?.imageType?.fileSize?.max ?: (200 * 1024 * 1024L)
    }

    /**
     * Returns null when any link from aiConfig to paraslist is missing, but an empty list when
     * nothing matches; the getters treat both alike through firstOrNull.
     */
    fun findUserChangeImageParams( aiConfig: AiConfig?, uiType: Int): List<ParamsListData>? {
        val filteredList = mutableListOf<ParamsListData>()
        // Only the first params entry is examined; parameters in later entries are never matched.
        val paramsList = aiConfig?.params?.firstOrNull()?.paraslist ?: return null
        for (param in paramsList) {
            // Hidden parameters are skipped even when the user may change them and their uiType
            // matches.
            if (param.invisible) continue
            if (param.userChange) {
                if(param.uiType == uiType){
                    filteredList.add(param)
                }
            }
        }
        return filteredList
    }

    /**
     * Malformed JSON makes Gson throw, and runCatching turns that into null; numbers in the parsed
     * map come back as Double, as Gson does for untyped values.
     */
    fun parseUserData(json: String?): Map<String, Any>? {
        return runCatching {
            // Null or empty input also yields null, because Gson then returns null and assigning
            // it to the non-null type throws inside runCatching.
            val userData: Map<String, Any> = Gson().fromJson(json, object : TypeToken<Map<String, Any>>() {}.type)
            userData
        }.getOrNull()
    }
}
