/*
 * Holds the saved-prompt screens' state as read-only LiveData backed by private mutable fields,
 * each written from a coroutine in viewModelScope. getMyPromptList asks PromptApi for the page in
 * currentPage, then posts the items and whether another page follows. deletePrompt and
 * createPrompt post true on success. Other errors from those two go through failed into codeError.
 * createPrompt reads the edit flag and item set beforehand, so the setters must run first.
 */
package com.melremex.ai.module.task.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melremex.ai.module.common.entity.account.ErrorData
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.helper.http.CustomHttpException
import com.melremex.ai.module.task.api.PromptApi
import com.melremex.ai.module.task.api.TaskApi
import com.melremex.ai.module.task.entity.AssetPromptsReq
import com.melremex.ai.module.task.entity.DeletePromptBody
import com.melremex.ai.module.task.entity.PromptBody
import com.melremex.ai.module.task.entity.PromptItem
import java.util.concurrent.CancellationException

/**
 * The user's saved prompts: pages of the list ([currentPage], newest first), adding or editing
 * one ([setEditUpdate] with [setPromptItem] picks editing), deleting.
 */
class MyPromptViewModel : ViewModel() {

    /**
     * Set by the screen before getMyPromptList; page 1 is the newest prompts.
     */
    var currentPage = 1

    private val _promptListLiveData = MutableLiveData<List<PromptItem>?>()
    val promptListLiveData: LiveData<List<PromptItem>?> = _promptListLiveData

    private val _isLoadMoreListLiveData = MutableLiveData<Boolean>()
    val isLoadMoreListLiveData: LiveData<Boolean> = _isLoadMoreListLiveData

    private val _deletePromptStatusLiveData = MutableLiveData<Boolean>()
    val deletePromptStatusLiveData: LiveData<Boolean> = _deletePromptStatusLiveData

    private val _createPromptStatusLiveData = MutableLiveData<Boolean>()
    val createPromptStatusLiveData: LiveData<Boolean> = _createPromptStatusLiveData

    /**
     * Carries the server code and message for failed deletes and saves; list failures post null to
     * promptListLiveData instead.
     */
    private val _codeError = MutableLiveData<ErrorData>()
    val codeError: LiveData<ErrorData> = _codeError

    /**
     * Edit mode needs both this flag and promptItem; either alone leads createPrompt to create a
     * new prompt.
     */
    private var isEditUpdate = false
    private var promptItem: PromptItem? = null

    fun setEditUpdate(isEditUpdate: Boolean) {
        this.isEditUpdate = isEditUpdate
    }

    fun setPromptItem(promptItem: PromptItem?) {
        this.promptItem = promptItem
    }

    fun getMyPromptList() {
        // Captured before launching, so the more-pages check uses the page that was requested even
        // if currentPage changes meanwhile.
        val page = currentPage
        viewModelScope.launchSafely {
            val entity = PromptApi.create().getMyPromptList(PromptBody("desc", page, PAGE_SIZE, "", "created_at")).data
            // For example, page 2 with total 45 gives 40 < 45, so more follows, while a total of
            // 40 gives false. A null body also gives false.
            _isLoadMoreListLiveData.value = entity != null && page * PAGE_SIZE < entity.total
            _promptListLiveData.value = entity?.list
        }.invokeOnCompletion {
            // A cancelled job, such as when the view model is cleared, posts nothing. Other errors
            // post null so the screen can end its refresh. postValue is used because the
            // completion handler may run off the main thread.
            if (it != null && it !is CancellationException) _promptListLiveData.postValue(null)
        }
    }

    fun deletePrompt(promptIds: List<String>) {
        viewModelScope.launchSafely {
            PromptApi.create().deletePrompt(DeletePromptBody(promptIds))
            // Only true is ever posted here; a failure reaches codeError instead.
            _deletePromptStatusLiveData.value = true
        }.invokeOnCompletion { failed(it) }
    }

    /** Saves a new prompt, or the edited one. */
    fun createPrompt(name: String, prompt: String) {
        // Read before launching, so the mode in force at the call decides whether the prompt is
        // created or updated.
        val editing = promptItem?.takeIf { isEditUpdate }
        viewModelScope.launchSafely {
            val req = AssetPromptsReq(name, prompt)
            // An update goes through PromptApi by the item's promptId, while a new prompt goes
            // through TaskApi.
            if (editing != null) PromptApi.create().updatePrompts(editing.promptId, req) else TaskApi.create().assetPrompts(req)
            _createPromptStatusLiveData.value = true
        }.invokeOnCompletion { failed(it) }
    }

    private fun failed(cause: Throwable?) {
        if (cause == null || cause is CancellationException) return
        // Errors that aren't CustomHttpException get code -1. The message is the exception's own.
        _codeError.postValue(ErrorData((cause as? CustomHttpException)?.code ?: -1, cause.message.orEmpty()))
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
