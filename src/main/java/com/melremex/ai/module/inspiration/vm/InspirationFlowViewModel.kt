package com.melremex.ai.module.inspiration.vm

import android.media.MediaScannerConnection
import android.os.Environment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melremex.ai.module.common.entity.CodeType
import com.melremex.ai.module.common.extensions.getApp
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.invokeOnException
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.helper.arouter.forwardBuyMember
import com.melremex.ai.module.common.helper.arouter.getAccount
import com.melremex.ai.module.common.helper.http.RetrofitClient
import com.melremex.ai.module.correlation.manager.InspirationManager
import com.melremex.ai.module.inspiration.api.InspirationApi
import com.melremex.ai.module.inspiration.entity.AvaiUrlData
import com.melremex.ai.module.inspiration.entity.DeleteBody
import com.melremex.ai.module.inspiration.entity.FollowBody
import com.melremex.ai.module.inspiration.entity.GETAVaiUrlBody
import com.melremex.ai.module.inspiration.entity.InpirationFlowDataBean
import com.melremex.ai.module.inspiration.entity.InspirationFlowEntity
import com.melremex.ai.module.inspiration.entity.Item5
import com.melremex.ai.module.inspiration.entity.LikeBody
import com.melremex.ai.module.inspiration.entity.PageBody
import com.melremex.ai.module.inspiration.entity.ShareBody
import com.melremex.ai.module.inspiration.entity.UserWorkBody
import com.melremex.ai.module.intangible.entity.WorklistRequestBody
import com.melremex.ai.module.res.R
import com.ws.thirds.pay.common.PayTrackData
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/** Which profile list the work detail pages through. */
enum class INSPIRATIONPAGE { PUBLISH, LIKE }

/**
 * The works of the detail pager and what is done on them, over [InspirationApi]. The list is the one
 * a feed or profile handed over in [InspirationManager] (the `fit…` calls), else it is loaded here by
 * the type (audit, intangible, a profile's published or liked works, or the feed of the request).
 */
class InspirationFlowViewModel : ViewModel() {
    private val api by lazy { RetrofitClient.create(InspirationApi::class.java) }

    private var type = INSPIRATIONTYPE.MEDIA
    private var pageType: INSPIRATIONPAGE? = null
    private var hasMore = true

    /** The request of the list; its page is the last one loaded. */
    var inspirationFlowEntity: InspirationFlowEntity? = null

    private val _flowData = MutableLiveData<InpirationFlowDataBean>()
    val flowData: LiveData<InpirationFlowDataBean> = _flowData

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    private val _showLoading = MutableLiveData<Boolean>()
    val showLoading: LiveData<Boolean> = _showLoading

    private val _downloadRes = MutableLiveData<String?>()
    val downloadRes: LiveData<String?> = _downloadRes

    fun setType(type: INSPIRATIONTYPE) {
        this.type = type
    }

    fun setPageType(pageType: INSPIRATIONPAGE) {
        this.pageType = pageType
    }

    /** Takes over the list that was handed over; false if there is none. */
    private fun fitHanded(): Boolean {
        val data = InspirationManager.flowData ?: return false
        inspirationFlowEntity = InspirationManager.flowReq
        _flowData.value = data.copy(list = ArrayList(data.list.orEmpty()))
        return true
    }

    fun fitAuditMode() = fitHanded()

    fun fitWorksMode() = fitHanded()

    fun fitMediaDetailPage() = fitHanded()

    fun getItem(index: Int): Item5? = _flowData.value?.list?.getOrNull(index)

    /** Loads the first page. */
    fun loadData() {
        val request = inspirationFlowEntity ?: InspirationFlowEntity().also { inspirationFlowEntity = it }
        request.initPage()
        load(request, true)
    }

    fun refreshData() = loadData()

    /** Loads the next page unless one is loading or the last one was empty. */
    fun checkLoadMore() {
        val request = inspirationFlowEntity ?: InspirationFlowEntity().also { inspirationFlowEntity = it }
        if (!hasMore || _isLoading.value == true) return
        request.pagePlus()
        load(request, false)
    }

    /** Loads the next page when [index] is among the last three works. */
    fun checkAndTriggerLoadMore(index: Int) {
        if (index >= (_flowData.value?.list?.size ?: 0) - 3) checkLoadMore()
    }

    private fun load(request: InspirationFlowEntity, first: Boolean) {
        _isLoading.value = true
        viewModelScope.launchSafely {
            val page = PageBody(request.page, request.page_size)
            val data = when {
                type == INSPIRATIONTYPE.AUDIT -> api.getUserAuditWorks(page)
                type == INSPIRATIONTYPE.INTANGIBLE -> api.getActWorklist(WorklistRequestBody(page = request.page))
                pageType == INSPIRATIONPAGE.PUBLISH ->
                    api.getUserWorks(UserWorkBody(InspirationManager.wsid.toInt(), request.page, request.page_size, 0))
                pageType == INSPIRATIONPAGE.LIKE -> api.getUserLikeWorks(page)
                else -> api.getInspirationFlowData(request)
            }
            hasMore = !data.list.isNullOrEmpty()
            val list = if (first) ArrayList() else ArrayList(_flowData.value?.list.orEmpty())
            list.addAll(data.list.orEmpty())
            _flowData.value = data.copy(list = list)
        }.invokeOnCompletion { _isLoading.postValue(false) }
    }

    /** One published work; null if it is gone. */
    fun getWorkDetail(id: String, callback: (Item5?) -> Unit) {
        viewModelScope.launchSafely {
            callback(runCatching { api.getWorkDetail(id) }.getOrNull())
        }
    }

    /** The details of a work of the list (an own work under review by its task). */
    fun getWorkDetailMedia(id: String?, taskId: String?, callback: (Item5?) -> Unit) {
        viewModelScope.launchSafely {
            val item = if (type == INSPIRATIONTYPE.AUDIT && taskId != null) {
                api.getUserAuditWorkDetail(taskId)
            } else {
                api.getWorkDetail(id ?: return@launchSafely)
            }
            item?.let(callback)
        }
    }

    /** Likes or unlikes the work [id]; [callback] tells whether the server took it. */
    fun like(id: String, isLike: Boolean, callback: (Boolean) -> Unit) {
        viewModelScope.launchSafely {
            callback(runCatching { api.likeAction(LikeBody(produce_id = id, like_status = if (isLike) 1 else 2)) }.isSuccess)
        }
    }

    /** Follows or unfollows the user [wsid]; [callback] tells whether the server took it. */
    fun follow(wsid: Long, isFollow: Boolean, callback: (Boolean) -> Unit) {
        viewModelScope.launchSafely {
            callback(runCatching { api.followUser(FollowBody(wsid, if (isFollow) 1 else 2)) }.isSuccess)
        }
    }

    /** The share address of the work [id], or null. */
    fun share(id: String, callback: (String?) -> Unit) {
        viewModelScope.launchSafely {
            callback(runCatching { api.getShare(ShareBody(id)).shareUrl }.getOrNull())
        }
    }

    /** Deletes the user's own work [id]; [callback] tells whether it went. */
    fun delete(id: String, callback: (Boolean) -> Unit) {
        viewModelScope.launchSafely {
            callback(runCatching { api.delete(DeleteBody(id)) }.isSuccess)
        }
    }

    /** The signed address and size of the stored file [uri] (a work's frame). */
    fun getAvaiUrl(uri: String, callback: (AvaiUrlData) -> Unit) {
        viewModelScope.launchSafely {
            callback(api.getAvaiUrl(GETAVaiUrlBody(listOf(uri))))
        }
    }

    /**
     * Saves the work's file to the gallery. Without the watermark ([isForce]) needs membership: a user
     * who isn't a member is sent to the membership page and nothing is downloaded.
     */
    fun download(item: Item5, isForce: Boolean) {
        viewModelScope.launchSafely {
            if (isForce && !getAccount().getUserVipInfo().isVip) {
                forwardBuyMember(PayTrackData(CodeType.MELREMEX_TASK_DOWNLOAD_NOWATERMARK))
                return@launchSafely
            }
            _showLoading.value = true
            val url = api.getDownload(item.id.orEmpty(), item.slug).downloadUrl ?: throw IOException("no download address")
            val file = withContext(Dispatchers.IO) { fetch(url, File(galleryFolder(), "${System.currentTimeMillis()}.${extension(item)}")) }
            MediaScannerConnection.scanFile(getApp(), arrayOf(file.absolutePath), null, null)
            _showLoading.value = false
            _downloadRes.value = getStr(R.string.save_success)
        }.invokeOnException {
            _showLoading.postValue(false)
            _downloadRes.postValue(getStr(R.string.save_failed))
        }
    }

    private fun extension(item: Item5) = when (item.outFileType) {
        1 -> "mp4"
        2 -> "mp3"
        else -> "png"
    }

    private fun galleryFolder() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "AICreations")

    private fun fetch(url: String, target: File): File {
        target.parentFile?.mkdirs()
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("download failed: ${response.code}")
            try {
                target.outputStream().use { out -> response.body!!.byteStream().copyTo(out) }
            } catch (e: IOException) {
                target.delete()
                throw e
            }
        }
        return target
    }
}
