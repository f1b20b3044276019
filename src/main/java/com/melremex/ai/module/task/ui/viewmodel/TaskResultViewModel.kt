/*
 * Backs a screen that shows one generated task and its list of results, and handles what the user
 * does with the selected result: reactions, starring, deleting, sharing, downloading, reporting,
 * regenerating and video super-resolution. getTaskDetail loads the task and keeps only results
 * with status 2 in _taskDetailsLiveData. _curIndex picks the shown result, and curTaskInfo
 * combines the two, so most actions apply to whichever index is selected when they run. Server
 * calls run in viewModelScope through launchSafely, usually bracketed by showLoading/hideLoading.
 * Their invokeOnCompletion handlers ignore CancellationException and report other failures through
 * toasts or LiveData. Download and share paths first get a URL from a retrying flow, then pass
 * this ViewModel to collector and task helpers that finish the file work.
 */
package com.melremex.ai.module.task.ui.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melremex.ai.module.common.constants.RouterParams
import com.quick.qt.commonsdk.QtConfigure
import com.melremex.ai.module.common.api.ReportApi
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.entity.ReportBody
import com.melremex.ai.module.common.entity.ReportConfig
import com.melremex.ai.module.common.entity.isImageType
import com.melremex.ai.module.common.entity.isVideoType
import com.melremex.ai.module.common.event.Event
import com.melremex.ai.module.common.event.sendEvent
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.hasNetwork
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.extensions.removeListItem
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.extensions.toCurlyBracesString
import com.melremex.ai.module.common.extensions.toIntString
import com.melremex.ai.module.common.extensions.updateListItem
import com.melremex.ai.module.common.file.AppFileProvider
import com.melremex.ai.module.common.file.FolderName
import com.melremex.ai.module.common.helper.arouter.forwardBuyMember
import com.melremex.ai.module.common.helper.arouter.getAccount
import com.melremex.ai.module.common.helper.arouter.getMainActivityPath
import com.melremex.ai.module.common.helper.arouter.taskService
import com.melremex.ai.module.common.helper.config.loadConfig
import com.melremex.ai.module.common.helper.http.CustomHttpException
import com.melremex.ai.module.common.helper.http.RetrofitClient
import com.melremex.ai.module.common.lang.LanguageInstance
import com.melremex.ai.module.common.share.ShareType
import com.melremex.ai.module.common.track.TrackQTManager
import com.melremex.ai.module.common.track.putNotNull
import com.melremex.ai.module.common.track.trackParams
import com.melremex.ai.module.common.track.common.CommonTrackManager
import com.melremex.ai.module.common.utils.GsonUtil
import com.melremex.ai.module.res.R
import com.melremex.ai.module.common.service.TaskService
import com.melremex.ai.module.task.api.TaskApi
import com.melremex.ai.module.task.entity.AssetPromptsReq
import com.melremex.ai.module.task.entity.DownloadTaskBody
import com.melremex.ai.module.task.entity.FeedbackContent
import com.melremex.ai.module.task.entity.FeedbackTagsEntity
import com.melremex.ai.module.task.entity.InteractTaskResultBody
import com.melremex.ai.module.task.entity.QueryPointsAndOffersBody
import com.melremex.ai.module.task.entity.Resolution
import com.melremex.ai.module.task.entity.ShareTaskBody
import com.melremex.ai.module.task.entity.TaskEntity
import com.melremex.ai.module.task.entity.TaskInfo
import com.melremex.ai.module.task.entity.TaskResultFeedbackBody
import com.melremex.ai.module.task.entity.TrackDataBody
import com.melremex.ai.module.task.entity.UpscaleRatio
import com.melremex.ai.module.task.entity.VideoSuperResolutionBody
import com.melremex.ai.module.task.entity.VideoTaskParams
import com.melremex.ai.module.task.entity.getTaskResultInteractionName
import com.melremex.ai.module.task.entity.getTaskTrackMap
import com.melremex.ai.module.task.entity.getTrackTaskStatus
import com.melremex.ai.module.task.entity.toReportTaskBody
import com.melremex.ai.module.task.manager.TaskType
import com.ws.libs.app.base.BaseApplication
import com.ws.libs.utils.NetworkUtils
import com.ws.thirds.pay.common.PayTrackData
import com.ws.thirds.pay.common.RightsManager
import com.alibaba.android.arouter.launcher.ARouter
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.withContext

/**
 * Holds no reference to a View or Activity; Context is passed into download per call, and
 * observers read the LiveData fields below.
 */
class TaskResultViewModel : ViewModel() {
    private val taskApi = RetrofitClient.create(TaskApi::class.java)
    private val reportApi = RetrofitClient.create(ReportApi::class.java)
    /**
     * Index into the status-filtered taskInfos list of the result on screen; every read treats
     * null as 0. It is exposed as MutableLiveData, so the screen can change the selection
     * directly.
     */
    private val _curIndex = MutableLiveData<Int> ()
    val curIndex: MutableLiveData<Int> = _curIndex

    /**
     * Internal rather than private, so helpers elsewhere in the module that receive this ViewModel
     * can read or post task details.
     */
    internal val _taskDetailsLiveData = MutableLiveData<TaskEntity>()
    val taskDetailsLiveData = _taskDetailsLiveData
    /**
     * Carries a success text from delTask, or the exception message when delTask or
     * interactTaskResult fails, so observers get both outcomes on one channel.
     */
    private val _deleteRes = MutableLiveData<String?>()
    val deleteRes: LiveData<String?> = _deleteRes
    internal val _downloadRes = MutableLiveData<String>()
    val downloadRes: LiveData<String> = _downloadRes

    /**
     * A non-null string means show the loading UI with that text, where empty means the default
     * look; null means hide it.
     */
    private val _showLoading = MutableLiveData<String?>()
    val showLoading: LiveData<String?> = _showLoading

    /**
     * Set to the feedback tag group whose taskType equals the current task's type, or null when
     * none matches.
     */
    private val _taskFeedbackTagData = MutableLiveData<FeedbackTagsEntity?>()
    val taskFeedbackTagData = _taskFeedbackTagData

    private val _reportConfig = MutableLiveData<ReportConfig>()
    val reportConfig: MutableLiveData<ReportConfig> = _reportConfig


    /**
     * Pairs the share channel the user picked with the URL the server returned for it.
     */
    private val _shareUrl = MutableLiveData<Pair<ShareType,String>?>()
    val shareUrl: LiveData<Pair<ShareType,String>?> = _shareUrl

    private val _shareFilePath = MutableLiveData<String?>()
    val shareFilePath: LiveData<String?> = _shareFilePath

    /**
     * Posting true asks the screen to close. This happens after the last result is deleted, after
     * a regenerate, and after a super-resolution request.
     */
    private val _finish = MutableLiveData<Boolean>()
    val finish: LiveData<Boolean> = _finish
    /**
     * Upscale targets above the current video resolution; set to an empty list when building them
     * fails.
     */
    private val _upscaleRatioList = MutableLiveData<List<UpscaleRatio>>()
    val upscaleRatioList: LiveData<List<UpscaleRatio>> = _upscaleRatioList

    /**
     * Becomes true once this screen has submitted a new task (regenerate or super-resolution).
     */
    var isRegenerate = false
    private var isFirstPoint = false
    /**
     * The service is fetched on the first access of taskService, not when the ViewModel is built.
     */
    private val taskServiceLazy: Lazy<TaskService> = taskService()
    private val taskService: TaskService get() = taskServiceLazy.value
    /**
     * Becomes true when deleteTaskInfo removes a result from the local list.
     */
    var isUpdateList = false
    init {
        // Tags start loading at construction, and the match uses whatever task details are present
        // when loading ends.
        getFeedbackTags()
    }

    /**
     * Reads the resolution from the task's params JSON, looks up its index, and offers every
     * Resolution entry with a higher index at a fixed 2000 points each. For example, a current
     * index of 1 leaves only entries with index 2 and up. Unparsable params give a null
     * resolution, which is passed on as an empty string.
     */
    fun getSuperResolutionList() {
        showLoading("")
        viewModelScope.launchSafely {
            val resolution = taskDetailsLiveData.value?.let { taskEntity ->
                try {
                    Gson().fromJson(taskEntity.params, VideoTaskParams::class.java)?.resolution
                } catch (e: Throwable) {
                    e.printStackTrace()
                    null
                }
            }
            // This local is a resolution index, not the selected result index, even though it
            // shadows that field's name.
            val curIndex = Resolution.getResolutionIndex(resolution.orEmpty())
            val list = Resolution.entries.filter { it.index > curIndex }
            val upscaleRatioList = list
                .map { async(Dispatchers.IO) {
                    UpscaleRatio(
                        resolution = it,
                        points = 2000
                    )
                } }.awaitAll()
            // On failure the completion handler below posts an empty list instead, so observers
            // still get a value.
            hideLoading()
            _upscaleRatioList.value = upscaleRatioList
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
                hideLoading()
                _upscaleRatioList.value = emptyList()
            }
        }
    }

    /**
     * 获取任务详情，只保留状态为 2 的结果
     */
    fun getTaskDetail(taskId: String) {
        // Loads one task and publishes it with only status-2 results, adjusting the selection
        // before publishing.
        viewModelScope.launchSafely {
            showLoading()
            val taskEntity = taskApi.getTaskDetails(taskId)
            // This compares against the list size after the status filter below, and resets the
            // selection to the first item when the old index is at or past the end.
            if ((taskEntity.taskInfos?.count { it.status == 2 } ?: 0) <= (_curIndex.value ?: 0)) {
                _curIndex.value = 0
            }
            // Later positions in _curIndex refer to this filtered list, not to the server's full
            // list.
            val value = taskEntity.copy(
                taskInfos = taskEntity.taskInfos?.filter { it.status == 2 }
            )
            // postValue delivers the entity on a later main-thread pass, after the index change
            // above has already taken effect.
            _taskDetailsLiveData.postValue(value)
            hideLoading()
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                hideLoading()
                it.printStackTrace()
            }
        }
    }


    /**
     * 删除taskInfo
     */
    private fun deleteTaskInfo(infoIdToDelete: String) {
        // Removes the result with the matching id from taskInfos and republishes a copied parent
        // entity. The selection then goes back to the first result so the index stays inside the
        // shorter list.
        _taskDetailsLiveData.removeListItem(
            listAccessor = { it.taskInfos },
            predicate = { it.taskInfoId == infoIdToDelete },
            updateParent = { parent, newList -> parent.copy(taskInfos = newList) }
        )
        _curIndex.value = 0
        isUpdateList = true
    }

    /**
     * Null when no details are loaded yet or the index is past the end, because getOrNull is used
     * instead of indexing.
     */
    val curTaskInfo: TaskInfo?
        get() = _taskDetailsLiveData.value?.taskInfos?.getOrNull(_curIndex.value ?: 0)

    /**
     * Asks the server for the cost, sending params with any idle value of 2 rewritten to 1. For
     * melremex_effect_video tasks that carry an imagearr parameter, the unit cost is scaled by the
     * number of image URLs. Every other case returns the server cost unchanged.
     */
    suspend fun calculateCredits(algCode: String, data: Any, taskType: String): Int {
        val res = taskApi.queryPointsAndOffers(
            QueryPointsAndOffersBody(
                algCode = algCode,
                params = updateIdleValue(data.toString())
            )
        )
        if (taskType == "melremex_effect_video"){
            var params = data.toString()
            // A parse failure yields null, so the method falls through to the plain server cost.
            val videoParams = runCatching {
                Gson().fromJson(params, VideoTaskParams::class.java)
            }.onFailure {
                it.printStackTrace()
            }.getOrNull()
            // Only the first parsed aiConfig entry and its first params group are inspected; any later
            // groups never affect the price.
            val paramList = videoParams?.parseAiConfigs()?.firstOrNull()
                ?.params
                ?.firstOrNull()
                ?.paraslist
            val imageArr = paramList?.filter {
                it.paramsLimitType == "imagearr"
            }
            if (!imageArr.isNullOrEmpty()) {
                val subParams = imageArr.firstOrNull()
                // The imagearr input holds a JSON array of URL strings.
                val fileUrls: List<String> = GsonUtil.jsonToList<String>(subParams?.input.orEmpty())
                // Example: a cost of 30 with four image URLs in the input returns 30 * (4 - 1) =
                // 90.
                return res.cost * (fileUrls.size - 1)
            }
        }
        return res.cost
    }

    /**
     * 处理点赞等数据变更
     * @param type Int
     */
    private fun setReactionType(type: Int) {
        // Sets reactionType on the currently selected result: 1 for like, 2 for dislike, and 0 to
        // clear either, as updateTaskResult maps them. The predicate reads the selection when this
        // runs, not when the request began.
        _taskDetailsLiveData.updateListItem(
            listAccessor = { it.taskInfos },
            predicate = { it.taskInfoId == _taskDetailsLiveData.value?.taskInfos?.getOrNull(_curIndex.value ?: 0)?.taskInfoId },
            updateItem = {
                it.copy(
                    reactionType = type
                )
            },
            updateParent = { parent, newList -> parent.copy(taskInfos = newList) }
        )
    }

    /**
     * 是否收藏
     * @param isStar Int
     */
    private fun setStar(isStar: Int) {
        // Stars (1) or unstars (0) the selected result, using the same selection rule as
        // setReactionType.
        _taskDetailsLiveData.updateListItem(
            listAccessor = { it.taskInfos },
            predicate = { it.taskInfoId == _taskDetailsLiveData.value?.taskInfos?.getOrNull(_curIndex.value ?: 0)?.taskInfoId },
            updateItem = {
                it.copy(
                    isStar = isStar
                )
            },
            updateParent = { parent, newList -> parent.copy(taskInfos = newList) }
        )
    }

    /**
     * 设置当前结果的生成时间
     */
    fun setPushTime() {
        // Stamps the selected result with the current wall-clock time in milliseconds.
        _taskDetailsLiveData.updateListItem(
            listAccessor = { it.taskInfos },
            predicate = { it.taskInfoId == _taskDetailsLiveData.value?.taskInfos?.getOrNull(_curIndex.value ?: 0)?.taskInfoId },
            updateItem = {
                it.copy(
                    pushTime = System.currentTimeMillis()
                )
            },
            updateParent = { parent, newList -> parent.copy(taskInfos = newList) }
        )
         // Then sends event 1000 with the task's category from getCategory; nothing is sent when
         // no task is loaded.
         _taskDetailsLiveData.value?.taskType?.let {
             sendEvent(
                 Event(
                     1000,
                     getCategory(it)
                 )
             )
        }
    }

    /**
     * Maps task types to 1 for image, 2 for video and 3 for anything else. The image check runs
     * first, so a type that passes both checks gets 1.
     */
    private fun getCategory(taskType: String): Int {
        return when {
            taskType.isImageType() -> 1
            taskType.isVideoType() -> 2
            else -> 3
        }
    }

    /**
     * 提交任务结果的交互（删除、收藏、点赞、点踩等）
     */
    fun interactTaskResult(
        data: InteractTaskResultBody,
        feedback: FeedbackContent? = null,
        category: Int? = null
    ) {
        // Without a network the method returns before any tracking or request.
        if (!hasNetwork()) {
            showToast(R.string.network_unavailable)
            return
        }
        // With feedback, tags are tracked and a separate feedback request starts in its own
        // coroutine, apart from the interact call below. data.taskInfos.first() throws if the list
        // is empty. Without feedback, only the plain action is tracked.
        if (feedback != null) {
            trackTagSelection(feedback.tags?.toCurlyBracesString() ?: "")
            taskResultFeedback(data.taskInfos.first().taskId, data.taskInfos.first().taskInfoId, feedback, data.interact)
        } else {
            moreActionTrack(data.interact)
        }
        viewModelScope.launchSafely {
            showLoading()
            taskApi.interactTaskResult(data)
            // A category means the caller handles list removal. Only the event and a delete toast
            // follow, and local state is left as is. Otherwise updateTaskResult applies the change
            // locally.
            if (category != null) {
                sendEvent(Event(1000,category))
                showToast(getStr(R.string.delete_success))
            } else{
                updateTaskResult(data.interact, feedback != null)
            }
            hideLoading()
        }.invokeOnCompletion {
            // Every interaction type reports its failure message through deleteRes.
            if (it != null && it !is CancellationException) {
                hideLoading()
                it.printStackTrace()
                _deleteRes.postValue(it.message)
            }
        }
    }

    /**
     * Adds the selected tags as evaluation_tag to the task's tracking map; nothing is sent when no
     * task is loaded.
     */
    private fun trackTagSelection(tag: String){
        _taskDetailsLiveData.value?.let {
            val trackMap = getTaskTrackMap(it).apply {
                put("evaluation_tag",tag)
            }
            TrackQTManager.track("task_tag_selection", trackMap)
        }

    }

    /**
     * Only delete, like, star and dislike produce an event. Like and dislike share task_rating and
     * differ by evaluation_type. Any other interaction returns without tracking.
     */
    private fun moreActionTrack(interact: String) {
        var evaluationType: String? = null
        val eventName = when (interact) {
            "delete" -> "task_delete"
            "like" -> {
                evaluationType = "点赞"
                "task_rating"
            }
            "star" -> "task_favorite"
            "dislike" -> {
                evaluationType = "点踩"
                "task_rating"
            }
            else -> null
        } ?: return
        _taskDetailsLiveData.value?.let {
            val trackMap = getTaskTrackMap(it).apply {
                evaluationType?.let { type -> put("evaluation_type", type) }
            }
            TrackQTManager.track(eventName, trackMap)
        }
    }

    /**
     * Tries the per-language cached config first. If the cache parses to a list, it is used right
     * away and a background load refreshes the config without using its result. If not, the config
     * is loaded and parsed inline. Each stage catches its own exception, so a cache failure still
     * reaches the load.
     */
    fun getFeedbackTags(){
        viewModelScope.launchSafely {
            val lang = LanguageInstance.lang()
            var tagEntityList: List<FeedbackTagsEntity>? = null
                try {
                    val configByKey =
                        MMKVManger.getConfigByKey("tmtask_feedback_tags", null, lang)
                    if (!configByKey.isNullOrEmpty()) {
                        tagEntityList = Gson().fromJson(configByKey, object : TypeToken<List<FeedbackTagsEntity>>() {}.type)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    if (tagEntityList == null) {
                        val res = loadConfig(
                            "tmtask_feedback_tags",
                            "sys",
                            null,
                            null,
                            lang
                        )
                        tagEntityList = Gson().fromJson(res, object : TypeToken<List<FeedbackTagsEntity>>() {}.type)
                    } else {
                        // MainScope is not tied to this ViewModel, so the refresh keeps running
                        // after the ViewModel is cleared.
                        MainScope().launchSafely {
                            loadConfig(
                                "tmtask_feedback_tags",
                                "sys",
                                null,
                                null,
                                lang
                            )
                        }.invokeOnCompletion {
                            if (it != null && it !is CancellationException) {
                                it.printStackTrace()
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            // find yields null when no group matches, and that null is published as the tag data.
            tagEntityList?.apply {
                _taskFeedbackTagData.value = this.find {
                    it.taskType == taskDetailsLiveData.value?.taskType
                }
            }
        }
    }

    /**
     * 更新任务结果
     * @param interact String delete 删除 star 收藏 unstar 取消收藏 like 点赞 cancel_like 取消点赞 dislike 点踩 cancel_dislike 取消点踩
     */
    private fun updateTaskResult(interact: String, isFeedBack: Boolean = false) {
        // Applies a successful interaction to local state, then shows a toast. Deleting sends the
        // category event, then either closes the screen or removes the selected result. Star and
        // reaction changes go through setStar and setReactionType.
        when (interact) {
            "delete" -> {
                _taskDetailsLiveData.value?.let {
                    sendEvent(
                        Event(
                            1000,
                            getCategory(it.taskType)
                        )
                    )
                }
                // This local holds the number of results, not an index. Example: with 1 result the
                // screen closes; with 3 the selected result is removed and the selection returns
                // to 0.
                val curIndex = _taskDetailsLiveData.value?.taskInfos?.size ?: 0
                if (curIndex == 1) {
                    _finish.postValue(true)
                } else {
                    deleteTaskInfo(curTaskInfo?.taskInfoId.orEmpty())
                }
            }

            "star" -> {
                setStar(1)
            }

            "cancel_dislike" -> {
                setReactionType(0)
            }

            "cancel_like" -> {
                setReactionType(0)
            }

            "unstar" -> {
                setStar(0)
            }

            "like" -> {
                setReactionType(1)
            }

            "dislike" -> {
                setReactionType(2)
            }

            else -> {}
        }
        // Feedback submissions get a generic success toast; other interactions show a name derived
        // from the interact string.
        if (isFeedBack) {
            showToast(getStr(R.string.feedback_success))
        } else {
            showToast(getTaskResultInteractionName(interact))
        }
    }


    /**
     * Internal so module helpers given this ViewModel can end the loading state; postValue lets it
     * be called from any thread.
     */
    internal fun hideLoading() {
        _showLoading.postValue(null)
    }

    private fun showLoading(str: String = "") {
        _showLoading.postValue(str)
    }

    /**
     * Requests a share URL for the selected result after an availability check through
     * NetworkUtils. Error code 745605 shows share_not_supported, and other errors show their
     * message.
     */
    fun getShareUrl(type: ShareType) {
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.instance)){
            showToast(R.string.network_unavailable)
            return
        }
        viewModelScope.launchSafely {
            showLoading()
            val res = taskApi.shareTask(
                curTaskInfo?.taskId.orEmpty(),
                ShareTaskBody(
                    taskInfoId = curTaskInfo?.taskInfoId.orEmpty()
                )
            )
            // Set directly with value, since this runs on viewModelScope's main dispatcher.
            _shareUrl.value = Pair(type,res.shareUrl)
            hideLoading()
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
                hideLoading()
                if (it is CustomHttpException) {
                    if (it.code == 745605) {
                        showToast(R.string.share_not_supported)
                    } else {
                        showToast(it.message.orEmpty())
                    }
                } else {
                    showToast(it.message.orEmpty())
                }
            }
        }
    }

    /**
     * 分享任务：获取邀请链接后下载分享文件
     */
    fun mediaShare(
        taskInfo: TaskInfo,
        type: TaskType?,
        callback: (inviteUrl: String, shareFilePath: String?) -> Unit
    ) {

        // Fetches the referral link first, then downloads the share file. The callback gets the
        // invite URL together with the local path, or null when the download fails. No completion
        // handler is attached here, so a failing referralLink call never reaches the callback from
        // this method.
        viewModelScope.launchSafely {
            val res = taskApi.referralLink()
            shareDownload(taskInfo, type) { urlPath ->
                callback.invoke(res.inviteUrl, urlPath)
            }
        }
    }

    /**
     * 删除任务
     */
    fun delTask(taskId: String) {
        // The loading state is set synchronously with value, before the coroutine starts.
        _showLoading.value = ""
        viewModelScope.launchSafely {
            hideLoading()
            taskApi.deleteTask(taskId)
            // On success deleteRes carries delete_success; on failure the handler posts the
            // exception message to the same LiveData.
            _deleteRes.postValue(getStr(R.string.delete_success))
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
                _deleteRes.postValue(it.message)
            }
        }
    }

    /**
     * Runs shareDownloadTask on the IO dispatcher into the temp cache folder by default. Any
     * exception hides loading and calls back with null so the caller is not left waiting.
     */
    internal suspend fun shareDownloadRes(
        url: String,
        parentPath: String = AppFileProvider.getCache(FolderName.Temp),
        name: String,
        callBack: (urlPath: String?) -> Unit
    ) {
        try {
            withContext(Dispatchers.IO) {
                shareDownloadTask(url, parentPath, name, this@TaskResultViewModel, callBack)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            hideLoading()
            callBack.invoke(null)
        }
    }

    /**
     * Runs the helper on the IO dispatcher with this ViewModel as its target.
     */
    fun handlerLastVideoFileInfo(taskEntity: TaskEntity) {
        viewModelScope.launchSafely(Dispatchers.IO) {
            handleLastVideoFileInfo(taskEntity, this@TaskResultViewModel)
        }
    }

    /**
     * 下载分享文件
     * @param callback Function1<String?, Unit>
     */
    fun shareDownload(
        taskInfo: TaskInfo,
        type: TaskType?,
        callback: (urlPath: String?) -> Unit
    ) {
        // Loading is shown before the coroutine starts; success paths are left to
        // shareDownloadCollector.
        showLoading()
        viewModelScope.launchSafely {
            // VIP status decides whether the download URL is requested with member rights, so
            // members get the same variant download offers with needVip.
            val isVip = getAccount().getUserVipInfo().isVip
            getDownloadUrlFlow(isVip, taskInfo.taskId, taskInfo.taskInfoId).
            collect(shareDownloadCollector(this@TaskResultViewModel, type, callback))
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
                hideLoading()
                callback.invoke(null)
            }
        }
    }

    /**
     * 获取下载地址，失败时按间隔重试
     * @param needVip Boolean 是否获取会员权益
     * @param taskId String
     * @param taskInfoId String
     * @return Flow<Result<String>>
     */
    private fun getDownloadUrlFlow(
        needVip: Boolean,
        taskId: String,
        taskInfoId: String
    ): Flow<Result<String>> {
        // Retries the download URL request while attempt is below 100. Attempts count from 0, so
        // up to 101 requests can run, spaced 2000 ms apart: in the worst case about 200 s of
        // waiting before failure.
        val maxRetryCount = 100L
        var retryInterval = 2000L
        return flow {
            val result = taskApi.downloadTaskResult(
                taskId,
                DownloadTaskBody(taskInfoId, needVip)
            )
            // An empty URL is turned into an exception so retryWhen treats it like a failed
            // request.
            if (result.downloadUrl.isEmpty()) {
                throw Exception("")
            }
            emit(Result.success(result.downloadUrl))
        }.retryWhen { _, attempt ->
            if (attempt < maxRetryCount) {
                delay(retryInterval)
                true
            } else {
                false
            }
        }.catch {
            emit(Result.failure(it))
        }
    }

    /***
     * 下载任务结果，needVip 为 true 时需要会员
     */
    fun download(context: Context, needVip: Boolean, taskInfo: TaskInfo, type: TaskType?, algCode:String) {
        // Logs the click with is_carry_watermark taken from !needVip, before any VIP check or
        // request.
        _taskDetailsLiveData.value?.let {
            val trackMap = getTaskTrackMap(it).apply {
                put("is_carry_watermark", (!needVip).toIntString())
            }
            TrackQTManager.track("task_click_download", trackMap)
        }

        viewModelScope.launchSafely {
            // Recorded before the VIP check, so the field is updated even when the purchase flow
            // is opened instead.
            downloadStartTime = System.currentTimeMillis()

            showLoading(getStr(R.string.saving))
            // A watermark-free download for a non-member hides loading, opens the purchase flow
            // and stops without requesting a URL.
            if (needVip) {
                val vipInfo = getAccount().getUserVipInfo()
                if (!vipInfo.isVip) {
                    hideLoading()
                    forwardBuyMember(PayTrackData("melremex_task_download_nowatermark_android"))
                    return@launchSafely
                }
            }
            getDownloadUrlFlow(needVip, taskInfo.taskId, taskInfo.taskInfoId).
            collect(
                downloadCollector(
                    needVip,
                    this@TaskResultViewModel,
                    context,
                    type
                ))
        }.invokeOnCompletion { e ->
            if (e != null && e !is CancellationException) {
                // Failure is tracked as task_download with task_status fail and the exception
                // message, and save_failed is posted for the screen.
                _taskDetailsLiveData.value?.let {
                    val trackMap = getTaskTrackMap(it).apply {
                        put("is_carry_watermark", (!needVip).toIntString())
                        put("task_status", "fail")
                        put("fail_reason", e.message.orEmpty())
                    }
                    TrackQTManager.track("task_download", trackMap)
                }
                _downloadRes.postValue(getStr(R.string.save_failed))
            }
        }
    }

    /**
     * Returns only a file extension for the type, and an empty string for null or any other type.
     */
    internal fun getFileName(type: TaskType?): String {
        return when (type) {
            TaskType.PHOTO -> "png"
            TaskType.VIDEO -> "mp4"
            TaskType.AUDIO -> "mp3"
            else -> ""
        }
    }

    /***
     * 文件下载
     * @param videoUrl String 文件下载的url
     * @param fileName String  下载完成后的文件名称
     */
    internal suspend fun download(
        context: Context,
        type: TaskType?,
        videoUrl: String,
        fileName: String,
        needVip: Boolean
    ) {
        // Runs downloadTask on the IO dispatcher. An exception is tracked the same way as the
        // outer download failure, then loading is hidden and save_failed is posted.
        try {
            withContext(Dispatchers.IO) {
                downloadTask(
                    videoUrl,
                     fileName,
                    type,
                    context,
                    this@TaskResultViewModel,
                    needVip
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            _taskDetailsLiveData.value?.let {
                val trackMap = getTaskTrackMap(it).apply {
                    put("is_carry_watermark", (!needVip).toIntString())
                    put("task_status", "fail")
                    put("fail_reason", e.message.orEmpty())
                }
                TrackQTManager.track("task_download", trackMap)
            }
             hideLoading()
             _downloadRes.postValue(getStr(R.string.save_failed))
        }
    }

    /**
     * Wall-clock milliseconds at the start of the latest download call; 0 until one runs.
     */
    var downloadStartTime: Long = 0

    /**
     * Chooses the payment tracking code by category, with melremex_effect_video split out from
     * other video tasks. Audio has its own code, and every remaining category uses the image code.
     */
    private fun getCodeType(task: TaskEntity): String {
        return if (task.category == TaskType.VIDEO.category) {
            if (task.taskType == "melremex_effect_video") {
                "melremex_aieffect_regen_android"
            } else {
                "melremex_video_regen_android"
            }
        } else if (task.category == TaskType.AUDIO.category) {
            "melremex_audio_regen_android"
        } else {
            "melremex_image_regen_android"
        }
    }

    /**
     * Tracks the request, asks the server to regenerate, and carries stored inspiration parameters
     * over to the new task id. It then prices the task, registers the new task, closes this screen
     * and opens the main tasks tab.
     */
    fun taskRegenerate(taskEntity: TaskEntity) {
        TrackQTManager.track("task_regenerate", getTaskTrackMap(taskEntity))
        viewModelScope.launchSafely {
            showLoading()
            var reconstructionRes =
                taskApi.taskRegenerate(taskEntity.taskId, getTrackDataBody(taskEntity.taskId))
            val isEmpty =
                CommonTrackManager.getTaskInspirationCommonParamJsonStr(taskEntity.taskId).isEmpty()
            // Parameters are copied only when the server returned a new id and the old task had
            // stored parameters.
            if (reconstructionRes.taskId.isNotEmpty() && !isEmpty) {
                CommonTrackManager.updateInspirationCommonParam(
                    CommonTrackManager.getTaskInspirationCommonParam(taskEntity.taskId)
                )
                CommonTrackManager.saveTaskInspirationCommonParam(reconstructionRes.taskId)
            }
            // A second request, made only to fill the cost into the toast below.
            val result = calculateCredits(taskEntity.taskType, taskEntity.params, taskEntity.taskType)
            // 获取真实taskId 后添加任务数据
            isRegenerate = true
            taskService.addTask(reconstructionRes.taskId, taskEntity.taskItemType.category)
            hideLoading()
            showToast(getStr(R.string.regenerate_cost, result))
            _finish.postValue(true)
            sendEvent(
                Event(
                    1000,
                    taskEntity.taskItemType.category
                )
            )
            ARouter.getInstance().build(getMainActivityPath())
                .withInt("action", RouterParams.ACTON_SWITCH_TASKS)
                .withInt("category", RouterParams.CATEGORY_ALL)
                .navigation()
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                hideLoading()
                it.printStackTrace()
                // HTTP errors go first to RightsManager and then to the queue-full check. A toast
                // appears only when both return false: 745611 and 745613 have their own strings,
                // and other codes show the server message. Non-HTTP errors show generate_failed
                // with a network, otherwise network_unavailable.
                when (it) {
                    is CustomHttpException -> {
                        if (
                            !RightsManager.handleError(
                                it.code, 
                                PayTrackData(
                                    getCodeType(taskEntity),
                                )
                            )
                            && !taskService.isTaskQueueFull(
                                it
                            )
                        ) {
                            when (it.code) {
                                745611 -> {
                                    showToast(getStr(R.string.parallel_task_limit_exceeded))
                                }
                                745613 -> {
                                    showToast(getStr(R.string.task_submission_too_fast))
                                }
                                else -> {
                                    showToast(it.message ?: getStr(R.string.generate_failed))
                                }
                            }
                        }
                    }
                    else -> {
                        if (hasNetwork()) {
                            showToast(R.string.generate_failed)
                        } else {
                            showToast(R.string.network_unavailable)
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies the task's stored inspiration parameters, adds distinct_id from QtConfigure, and
     * serializes the map. A null serialization result becomes an empty string.
     */
    private fun getTrackDataBody(taskId: String): TrackDataBody {
        val trackData = CommonTrackManager.getTaskInspirationCommonParam(taskId).toMutableMap()
        trackData["distinct_id"] = QtConfigure.getUMIDString(BaseApplication.instance)
        return TrackDataBody(GsonUtil.toJsonString(trackData) ?: "")
    }

    /**
     * Rewrites each "idle": 2 to 1 and keeps the original key and spacing from group 1. Example:
     * {"idle" : 2} becomes {"idle" : 1}.
     */
    private fun updateIdleValue(jsonString: String): String {
        val regex = """("idle"\s*:\s*)2""".toRegex()
        return regex.replace(jsonString) { matchResult ->
            "${matchResult.groupValues[1]}1"
        }
    }

    /**
     * True only when the parsed resolution is not exactly "4k" and the task type is one of the
     * four listed video types. A null or unparsable resolution counts as not 4k.
     */
    fun showSuperResolution(): Boolean{
        val resolution = taskDetailsLiveData.value?.let { taskEntity ->
            try {
                Gson().fromJson(taskEntity.params, VideoTaskParams::class.java)?.resolution
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
        }
        return resolution != "4k"
                && taskDetailsLiveData.value?.taskType in listOf("melremex_text_to_video", "melremex_image_to_video", "melremex_video_super_resolution", "melremex_refer_image_to_video")
    }

    /**
     * Sends a super-resolution request for the selected result's asset. The resolution is
     * lowercased, and the duration comes from the video metadata, or 5 when that is missing. On
     * success the new task is registered as VIDEO, the screen closes, and the main tasks tab
     * opens.
     */
    fun videoSuperResolution(
        resolution: String? = "2k",
        pointsConsumption: Int,
    ) {
        viewModelScope.launchSafely {
            showLoading()
            // A missing result or asset ends the coroutine quietly after hiding loading, with no
            // toast.
            val curTaskInfo = curTaskInfo ?: run { hideLoading(); return@launchSafely }
            val assetInfo = curTaskInfo.assetInfo ?: run { hideLoading(); return@launchSafely }
            // Tracking happens before the request, so a request that fails has still been tracked.
            trackSuperResolution(pointsConsumption)
            val task = taskApi.videoSuperResolution(
                VideoSuperResolutionBody(
                    taskId = curTaskInfo?.taskId
                        .orEmpty(),
                    fileId = assetInfo.fileId,
                    resolution = resolution?.lowercase(Locale.getDefault()),
                    duration = assetInfo.videoMediaMetadata?.duration?.toInt() ?: 5,
                    streamingMode = 1,
                    upscaleRatio = null
                )
            )
            hideLoading()
            isRegenerate = true
            taskService.addTask(task.taskId, TaskType.VIDEO.category)
            hideLoading()
            _finish.postValue(true)
            sendEvent(
                Event(
                    1000,
                    TaskType.VIDEO.category
                )
            )
            ARouter.getInstance().build(getMainActivityPath())
                .withInt("action", RouterParams.ACTON_SWITCH_TASKS)
                .withInt("category", RouterParams.CATEGORY_ALL)
                .navigation()
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
                hideLoading()
                showToast(it.message.orEmpty())
            }
        }
    }

    /**
     * Reports the request as Idle task when taskExecutionType is 2, otherwise as normal task. The
     * current task type is sent as both entry and forward type.
     */
    private fun trackSuperResolution(
        pointsConsumption: Int,
    ){
        _taskDetailsLiveData.value?.let {
            TrackQTManager.track(
                "task_request", trackParams("task_execution_type"
                                        ,  if (it.taskExecutionType == 2) {
                                            "Idle task"
                                        } else {
                                            "normal task"
                                        }
                                    )
                    .putNotNull("task_type", "melremex_video_super_resolution")
                    .putNotNull("points_consumption", pointsConsumption)
                    .putNotNull("source", "task trigger")
                    .putNotNull("task_entry_source", it.taskType)
                    .putNotNull("forward_task_type", it.taskType)
            )
        }

    }


    /***
     * 获取举报配置
     */
    fun loadReportConfig() {
        // Fetches the report options and posts them; on failure loading is hidden and no config is
        // posted.
        viewModelScope.launchSafely {

            showLoading()
            val reportConfig = reportApi.getReportConfig()
            hideLoading()
            _reportConfig.postValue(reportConfig)
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                hideLoading()
                it.printStackTrace()
            }
        }
    }

    /**
     * 举报
     * @param body ReportBody
     */
    fun report(body: ReportBody, taskId: String, taskInfoId: String) {
        // Builds the report payload from the form plus the given task ids; the outcome is shown
        // only as a success or generic failure toast.
        viewModelScope.launchSafely {
            showLoading()
            taskApi.report(
                body.toReportTaskBody(
                    taskId,
                    taskInfoId
                )
            )
            hideLoading()
            showToast(R.string.report_success)
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                hideLoading()
                it.printStackTrace()
                showToast(R.string.server_request_failed)
            }
        }
    }

    /**
     * 埋点
     */
    fun shareTrack() {
        // Sends task_share with the standard task map; nothing is sent when no task is loaded.
        _taskDetailsLiveData.value?.let {
            TrackQTManager.track("task_share", getTaskTrackMap(it))
        }
    }

    /**
     * Does nothing when no task is loaded.
     */
    private fun trackSavePrompts() {
        val taskEntity = _taskDetailsLiveData.value ?: return

        TrackQTManager.track("asset_save", mapOf(
            "task_status" to taskEntity.getTrackTaskStatus(),
            "asset_type" to taskEntity.taskType
        ))
    }

    /**
     * Saves the prompts, then tracks and confirms. HTTP errors show the server message; other
     * errors show a generic failure.
     */
    fun assetPrompts(req: AssetPromptsReq) {
        viewModelScope.launchSafely {
            taskApi.assetPrompts(req)
            trackSavePrompts()
            showToast(R.string.saved_to_my_prompts)
        }.invokeOnCompletion { cause ->
            if (cause != null && cause !is CancellationException) {
                when(cause){
                    is CustomHttpException -> {
                        showToast(cause.message.orEmpty())
                    }

                    else -> {
                        showToast(R.string.server_request_failed)
                    }
                }
            }
        }
    }

    /**
     * 提交任务结果反馈
     * @param type String 交互类型
     */
    private fun taskResultFeedback(
        taskId: String,
        taskInfoId: String,
        feed: FeedbackContent,
        type: String
    ) {
        // No completion handler is attached, so this method does not report the feedback request's
        // outcome to the user.
        viewModelScope.launchSafely {
            taskApi.taskResultFeedback(
                taskId, TaskResultFeedbackBody(
                    interact = type,
                    taskInfoId = taskInfoId,
                    content = feed
                )
            )
        }
    }

}
