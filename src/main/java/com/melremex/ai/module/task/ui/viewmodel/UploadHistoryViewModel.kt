/*
 * Lists one page of drive assets per call on the IO dispatcher. The caller chooses the page
 * through currentPage, and the optional type goes to the listing unchanged.
 */
package com.melremex.ai.module.task.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melremex.ai.module.common.driver.CloudException
import com.melremex.ai.module.common.extensions.launchSafely
import com.wondershare.drive.WondershareDriveApi
import com.wondershare.drive.bean.AssetInfo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The user's uploads in the drive, page by page ([currentPage], set by the lists), newest first:
 * [uploadHistoryLiveData] holds the last page read (null when it failed).
 */
class UploadHistoryViewModel : ViewModel() {
    var currentPage = 1
    val uploadHistoryLiveData = MutableLiveData<List<AssetInfo>?>()
    private val loadMore = MutableLiveData<Boolean>()

    fun isLoadMoreListLiveData(): LiveData<Boolean> = loadMore

    fun loadMyAssetsUploadList(type: String? = null) {
        viewModelScope.launchSafely {
            val result = withContext(Dispatchers.IO) { WondershareDriveApi.listAssets(type, currentPage, PAGE_SIZE) }
            // A reply without data throws, which ends the block before either LiveData is set.
            val page = result.data ?: throw CloudException(result.code, result.msg)
            // With 30 items per page and a count of 75, page 2 gives 60 < 75, so more remain; page
            // 3 gives 90, so none remain.
            loadMore.value = currentPage * PAGE_SIZE < page.count
            uploadHistoryLiveData.value = page.list.orEmpty()
        }.invokeOnCompletion {
            // A cancellation leaves the last page in place; any other failure the job ends with
            // posts null.
            if (it != null && it !is CancellationException) uploadHistoryLiveData.postValue(null)
        }
    }

    companion object {
        const val PAGE_SIZE = 30
    }
}
