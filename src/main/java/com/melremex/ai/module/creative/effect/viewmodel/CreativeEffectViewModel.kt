/*
 * Builds and submits AI effect video jobs and reports each outcome through LiveData. Each public
 * action starts a coroutine in viewModelScope and posts either a result or, on a failure other
 * than cancellation, null; calculateCredits only logs its failures. The helper lookups read only
 * the first params group of an AiConfig and pick entries that are visible and user-changeable, by
 * uiType 18 for images and 25 for background music. genCreativeEffectVideo writes the user's file
 * ids and the music flag into the caller's AiConfig before serializing it, so those edits stay on
 * that object after the call.
 */
package com.melremex.ai.module.creative.effect.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melremex.ai.module.common.entity.ConsumePointsResult
import com.melremex.ai.module.common.extensions.invokeOnException
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.hasNetwork
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.helper.arouter.memberService
import com.melremex.ai.module.common.helper.arouter.taskService
import com.melremex.ai.module.common.helper.http.CustomHttpException
import com.melremex.ai.module.common.service.MemberService
import com.melremex.ai.module.creative.effect.api.CreativeEffectApi
import com.melremex.ai.module.creative.effect.entity.AIEffectCreditsBody
import com.melremex.ai.module.creative.effect.entity.CreateAIEffectBody
import com.melremex.ai.module.creative.effect.entity.CreativeEffectType
import com.melremex.ai.module.resource.tree.AiConfig
import com.melremex.ai.module.resource.tree.ParamsListData
import com.melremex.ai.module.resource.tree.ResourceNode
import com.melremex.ai.module.resource.tree.ResourceTreeManager
import com.melremex.ai.module.common.service.TaskService
import com.melremex.ai.module.res.R
import com.ws.thirds.pay.common.PayTrackData
import com.ws.thirds.pay.common.RightsManager

import java.util.concurrent.CancellationException

class CreativeEffectViewModel : ViewModel() {
    /**
     * One API instance is created per view model and reused by every task submission.
     */
    private val api: CreativeEffectApi = CreativeEffectApi.Companion_2.create()

    private val _consumeCreditsLiveData = MutableLiveData<ConsumePointsResult?>()

    val consumeCreditsLiveData: LiveData<ConsumePointsResult?> = _consumeCreditsLiveData

    private val _createTaskLiveData = MutableLiveData<String?>()
    /**
     * This is the mutable instance itself, so the task-submission code posts through this
     * reference. A posted null means task creation failed.
     */
    val createTaskLiveData: MutableLiveData<String?> = _createTaskLiveData

    private val _aiEffectTemplateLiveData = MutableLiveData<ResourceNode?>()

    val aiEffectTemplateLiveData: LiveData<ResourceNode?> = _aiEffectTemplateLiveData
    private val memberService: MemberService by memberService()

    fun calculateCredits(
        algCode: String,
        aiConfig: AiConfig,
        categoryType: Int,
        isBgm: Boolean,
        tracingResId: Long = 0L,
        tracingOriginId: Long = 0L
    ) {
        // The config is sent as a one-element JSON array. tracingOriginId falls back to
        // tracingResId when it is 0: resId 42 with originId 0 sends "42" for both fields. On
        // failure nothing is posted, so observers keep the previous value.
        viewModelScope.launchSafely {
            val result = memberService.calculateCredits(
                algCode, AIEffectCreditsBody(
                    aiConfig = Gson().toJson(listOf(aiConfig), List::class.java),
                    categoryType = categoryType,
                    tracingResId = tracingResId.toString(),
                    tracingOriginId = (if (tracingOriginId != 0L) tracingOriginId else tracingResId).toString(),
                    isBgm = isBgm
                )
            )
            _consumeCreditsLiveData.postValue(result)
        }.invokeOnException {
            // Cancellation is filtered out because viewModelScope cancels running jobs when the
            // view model is cleared, and that is not an error.
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
            }
        }
    }

    /**
     * 查找用户可修改的背景音乐参数
     */
    fun findUserChangeBgmParams(aiConfig: AiConfig?): ParamsListData? {
        // 查找用户能修改的背景音乐数据
        return aiConfig?.params?.firstOrNull()?.paraslist?.firstOrNull { it.invisible.not() && it.userChange && it.uiType == 25 }
    }

    /**
     * 查找用户选择的图片（列表形式）
     */
    fun findUserChangeImageParams(aiConfig: AiConfig?): List<ParamsListData>? {
        // filter keeps paraslist order, so index 0 and index 1 are the first and second user image
        // slots that the Twin case fills.
        return aiConfig?.params?.firstOrNull()?.paraslist?.filter { it.invisible.not() && it.userChange && it.uiType == 18 }
    }

    /**
     * 发起生视频任务
     */
    fun genCreativeEffectVideo(
        creativeEffectType: CreativeEffectType,
        useBgm: Boolean,
        aiConfig: AiConfig,
        categoryType: Int,
        tracingResId: Long = 0L,
        tracingOriginId: Long = 0L,
        parentTaskId: String? = null,
        userData: Any? = null,
        trackData: Any? = null,
    ) {

        // Twin fills up to two image slots from items 0 and 1. getOrNull skips slots that do not
        // exist, and a missing item writes null into its slot. Every other type fills only the
        // first slot. The music param then gets the string "true" or "false", which isUseBgm reads
        // back. A null createAIEffect response throws at !!, and the failure branch below handles
        // it.
        viewModelScope.launchSafely {
            // 最多两张图
            when (creativeEffectType) {
                is CreativeEffectType.Twin -> {
                    // 分别填充到两个参数
                    findUserChangeImageParams(aiConfig)?.let {
                        // 分别复制到参数的两个index
                        it.getOrNull(0)?.input = creativeEffectType.getItem(0)?.fileId
                        it.getOrNull(1)?.input = creativeEffectType.getItem(1)?.fileId
                    }
                }

                else -> {
                    // 只参数第一个
                    findUserChangeImageParams(aiConfig)?.firstOrNull()?.input =
                        creativeEffectType.getItem(0)?.fileId
                }
            }

            // 背景音乐
            findUserChangeBgmParams(aiConfig)?.input = useBgm.toString()

            // 创建任务
            val taskId = api.createAIEffect(
                CreateAIEffectBody(
                    aiConfig = Gson().toJson(listOf(aiConfig), List::class.java),
                    categoryType = categoryType,
                    tracingResId = tracingResId.toString(),
                    tracingOriginId = (if (tracingOriginId != 0L) tracingOriginId else tracingResId).toString(),
                    parentTaskId = parentTaskId,
                    userData = Gson().toJson(userData, Any::class.java),
                    trackData = Gson().toJson(trackData, Any::class.java)
                )
            )!!.taskId


            // If the route does not resolve to a TaskService, the as? cast yields null and
            // registration is skipped, but the task id is still posted.
            ARouter.getInstance().build("/module_task/task_service").navigation().let { it as? TaskService }
                ?.addTask(taskId, 2)
            //返回taskId，以供解析和使用
            createTaskLiveData.postValue(taskId)

        }.invokeOnException {
            // The null is posted before any toast, so observers always learn of the failure,
            // whichever message is shown.
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
                // null 表示生成失败
                createTaskLiveData.postValue(null)

                // A toast appears only when RightsManager does not handle the error code and the
                // task service does not report a full queue. The server message is preferred, and
                // the generic failure string is used when the message is null.
                if (it is CustomHttpException) {
                    // 处理会员或额度情况
                    if (RightsManager.handleError(
                            it.code,
                            PayTrackData("melremex_video_aieffect_android")
                        ).not() && taskService().value.isTaskQueueFull(it).not()
                    ) {
                        it.message?.let { msg -> showToast(msg) }
                            ?: showToast(getStr(R.string.generate_failed))
                    }
                } else {
                    // Errors that are not HTTP errors pick their toast by connectivity: "network
                    // unavailable" when offline, "generate failed" otherwise.
                    showToast(if (hasNetwork()) R.string.generate_failed else R.string.network_unavailable)
                }
            }
        }
    }

    /**
     * 通过ID请求AI特效的模板详情
     */
    fun getAIEffectTemplateDetails(id: Long) {
        viewModelScope.launchSafely {
            // A thrown lookup posts null in the handler below, so observers treat null as
            // "template unavailable".
            val node = ResourceTreeManager.getResourceNode(id)
            _aiEffectTemplateLiveData.postValue(node)
        }.invokeOnException {
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
                _aiEffectTemplateLiveData.postValue(null)
            }
        }
    }

    // 获取示例图
    fun findExampleImages(config: AiConfig?): List<String>? {
        return config?.exampleImages
    }

    // 获取用户图片参数限制
    fun getImageFileType(aiConfig: AiConfig?): List<String>? {
        return findUserChangeImageParams(aiConfig)?.firstOrNull()?.paramsLimit?.imageType?.fileType
    }

    // 获取用户图片参数限制
    fun getImageMaxWidth(aiConfig: AiConfig?): Int {
        // A missing limit means no upper bound. The two max getters default to Int.MAX_VALUE, and
        // the two min getters below default to 512 pixels.
        return findUserChangeImageParams(aiConfig)?.firstOrNull()?.paramsLimit?.imageType?.width?.max
            ?: Int.MAX_VALUE
    }

    fun getImageMaxHeight(aiConfig: AiConfig?): Int {
        return findUserChangeImageParams(aiConfig)?.firstOrNull()?.paramsLimit?.imageType?.height?.max
            ?: Int.MAX_VALUE
    }

    fun getImageMinWidth(aiConfig: AiConfig?): Int {
        return findUserChangeImageParams(aiConfig)?.firstOrNull()?.paramsLimit?.imageType?.width?.min
            ?: 512
    }

    fun getImageMinHeight(aiConfig: AiConfig?): Int {
        return findUserChangeImageParams(aiConfig)?.firstOrNull()?.paramsLimit?.imageType?.height?.min
            ?: 512
    }

    /**
     * The default cap is 200 × 1024 × 1024 = 209,715,200 bytes when the config gives no fileSize
     * max.
     */
    fun getImageSizeLimit(aiConfig: AiConfig?): Long {
        return (findUserChangeImageParams(aiConfig)?.firstOrNull()?.paramsLimit?.imageType?.fileSize?.max
            ?: (200L * 1024L * 1024L))
    }

    fun isUseBgm(aiConfig: AiConfig?): Boolean? {
        // The function returns null early when there is no music param or its input is null. Any
        // input other than exactly "true" or "false" also gives null, so callers can tell "unset"
        // apart from "off".
        return when (findUserChangeBgmParams(aiConfig)?.input ?: return null) {
            "true" -> true
            "false" -> false
            else -> null
        }
    }

    /**
     * 解析用户数据，解析失败时返回 null
     */
    fun parseUserData(json: String?): Map<String, Any>? {
        // A null input makes fromJson return null, which fails the non-null assignment. Malformed
        // JSON throws. runCatching turns both into a null result. Gson maps JSON numbers in an Any
        // value to Double, so {"n":3} yields n = 3.0.
        return runCatching {
            val type = object : TypeToken<Map<String, Any>>() {}.type
            val userData: Map<String, Any> = Gson().fromJson(json, type)
            userData
        }.getOrNull()
    }
}
