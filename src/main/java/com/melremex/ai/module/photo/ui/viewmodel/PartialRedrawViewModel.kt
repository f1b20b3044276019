/*
 * Runs the partial redraw screen's config and network work in viewModelScope and reports each
 * result through its own LiveData. loadRepaintMode parses a JSON config, and calculateCredits asks
 * the member service for a price. redrawImage posts the request, registers the returned task with
 * the task service, and then publishes the task id. A failed redraw publishes null to the same
 * LiveData and picks its own toast, so the screen only has to watch the value.
 */
package com.melremex.ai.module.photo.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.reflect.TypeToken
import com.melremex.ai.module.common.entity.ConsumePointsResult
import com.melremex.ai.module.common.entity.RepaintMode
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.hasNetwork
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.helper.arouter.memberService
import com.melremex.ai.module.common.helper.arouter.taskService
import com.melremex.ai.module.common.helper.config.getConfig
import com.melremex.ai.module.common.helper.http.CustomHttpException
import com.melremex.ai.module.photo.api.PhotoApi
import com.melremex.ai.module.photo.entity.PhotoQuantity
import com.melremex.ai.module.photo.entity.RedrawToImageBody
import com.melremex.ai.module.res.R
import com.melremex.ai.module.common.utils.GsonUtil
import com.ws.thirds.pay.common.PayTrackData
import com.ws.thirds.pay.common.RightsManager

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The partial redraw screen's requests: the repaint modes of text redraw, the credit estimate,
 * and the redraw itself (brush redraw with its mask, text redraw with its mode's scene), followed
 * as a photo task.
 */
class PartialRedrawViewModel : ViewModel() {
    companion object {
        /** The config holding the repaint modes of text redraw (a list of [RepaintMode]). */
        const val REPAINT_MODE_CONFIG_KEY = "tmai_repaint_mode_list"
    }

    private val photoApi = PhotoApi.create()
    private val memberService by memberService()

    /**
     * Fixed choices of one to four images, PhotoQuantity(1) through PhotoQuantity(4).
     */
    val quantities: List<PhotoQuantity> = (1..4).map { PhotoQuantity(it) }

    /**
     * Holds the id of the last created task, or null after a failed redraw.
     */
    private val _createTaskLiveData = MutableLiveData<String?>()
    val createTaskLiveData: LiveData<String?> = _createTaskLiveData
    private val _consumeCreditsLiveData = MutableLiveData<ConsumePointsResult>()
    val consumeCreditsLiveData: LiveData<ConsumePointsResult> = _consumeCreditsLiveData
    private val _repaintModeLiveData = MutableLiveData<List<RepaintMode>?>()
    val repaintModeLiveData: LiveData<List<RepaintMode>?> = _repaintModeLiveData

    fun loadRepaintMode() {
        viewModelScope.launchSafely(block = {
            _repaintModeLiveData.postValue(suspendLoadRepaintMode())
        })
    }

    /** The repaint modes of the config, or null when it has none. */
    suspend fun suspendLoadRepaintMode(): List<RepaintMode>? {
        // An empty config string means no modes and returns null; anything else must parse as a
        // JSON array of RepaintMode. The TypeToken keeps the element type that a plain List class
        // would lose. Gson throws on malformed JSON, and the exception reaches the caller of this
        // function.
        val json = getConfig(REPAINT_MODE_CONFIG_KEY)
        if (json.isEmpty()) return null
        return GsonUtil.gson.fromJson<List<RepaintMode>>(json, object : TypeToken<List<RepaintMode>>() {}.type)
    }

    /**
     * The estimate's body carries only the prompt, the origin image and the count (3 for
     * PhotoQuantity(3)); the result is posted as it comes back.
     */
    fun calculateCredits(algCode: String, prompt: String, originImageUri: String?, quantityCount: PhotoQuantity) {
        viewModelScope.launchSafely(block = {
            val body = RedrawToImageBody(prompt = prompt, originImageUri = originImageUri, qty = quantityCount.quantity)
            _consumeCreditsLiveData.postValue(memberService.calculateCredits(algCode, body))
        })
    }

    fun redrawImage(
        prompt: String,
        imageFileId: String?,
        maskFileId: String? = null,
        quantityCount: PhotoQuantity,
        parentTaskId: String? = null,
        scene: Int? = null,
        shareId: String? = null,
        shareFileIds: List<String>? = null,
        tracingOriginImageId: String? = null,
        tracingResImageId: String? = null,
        paramsForTrack: Map<String, Any?>? = null
    ) {
        // maskFileId is sent as redrawImageUri, and the track map is sent as one JSON string. The
        // task is added to the task service as category 1 before its id is published.
        viewModelScope.launchSafely(block = {
            val result = photoApi.redrawImage(
                RedrawToImageBody(
                    prompt = prompt,
                    originImageUri = imageFileId,
                    redrawImageUri = maskFileId,
                    parentTaskId = parentTaskId,
                    shareId = shareId,
                    trackData = paramsForTrack?.let { GsonUtil.gson.toJson(it) },
                    shareFileIds = shareFileIds,
                    tracingResId = tracingResImageId,
                    tracingOriginId = tracingOriginImageId,
                    scene = scene,
                    qty = quantityCount.quantity
                )
            )
            val service by taskService()
            service.addTask(taskId = result.taskId, category = 1)
            withContext(Dispatchers.Main) {
                // Set on the main thread so observers see the id at once, after the task is
                // already registered.
                _createTaskLiveData.value = result.taskId
            }
        }).invokeOnCompletion {
            // Runs for any throwable that ends the job except cancellation, so clearing the
            // ViewModel shows nothing.
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
                // Uses postValue because the completion handler may run off the main thread.
                _createTaskLiveData.postValue(null)
                if (it is CustomHttpException) {
                    val service by taskService()
                    // The toast shows only when both RightsManager.handleError and isTaskQueueFull
                    // return false; isTaskQueueFull is not called once handleError returns true.
                    if (!RightsManager.handleError(it.code, PayTrackData("melremex_img_inpaint_android")) &&
                        !service.isTaskQueueFull(it)
                    ) {
                        showToast(it.message ?: getStr(R.string.generate_failed))
                    }
                } else {
                    // Other failures show the generic message when a network is present, otherwise
                    // the offline message.
                    showToast(if (hasNetwork()) R.string.generate_failed else R.string.network_unavailable)
                }
            }
        }
    }
}
