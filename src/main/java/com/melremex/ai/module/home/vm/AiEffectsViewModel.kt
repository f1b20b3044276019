/*
 * Loads a paged feed of AI effect items for a chosen category and tracks the UI states around each
 * load. One request object holds the category, type, page and position tag.
 * initAiEffectsRequestData fills the category, initAiEffectsList restarts paging and
 * loadMoreAiEffectsList advances it. Each fetch clears the load flags, calls HomeApi, posts the
 * result and then sets the completed, empty, error and loading flags from the response. Helper
 * methods give items a display ratio, wrap them for the UI and rebuild a data bean from the UI
 * list; likes are sent separately and their response is posted to likeData.
 */
package com.melremex.ai.module.home.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.helper.http.BaseResponse
import com.melremex.ai.module.common.helper.http.RetrofitClient
import com.melremex.ai.module.home.api.HomeApi
import com.melremex.ai.module.home.entity.AiEffectUiLoadState
import com.melremex.ai.module.home.entity.Category
import com.melremex.ai.module.home.entity.Children
import com.melremex.ai.module.inspiration.entity.InpirationFlowDataBean
import com.melremex.ai.module.inspiration.entity.InspirationFlowEntity
import com.melremex.ai.module.inspiration.entity.Item5
import com.melremex.ai.module.inspiration.entity.LikeBody

import kotlinx.coroutines.CancellationException

class AiEffectsViewModel : ViewModel() {
    /**
     * Built on first use through RetrofitClient; every request in this class goes through this
     * single HomeApi instance.
     */
    private val homeApi: HomeApi by lazy {RetrofitClient.create(HomeApi::class.java)}
    private val _aiEffectsList = MutableLiveData<InpirationFlowDataBean>()
    val aiEffectsList : LiveData<InpirationFlowDataBean>  = _aiEffectsList

    /**
     * Read only once, when requestAiEffects is first touched; assigning it later does not change
     * the position_tag already stored in that request.
     */
    var positionTag = System.currentTimeMillis() // 位置标识

    // All other constructor parameters keep their defaults
    val requestAiEffects by lazy {
        // This single request object is shared and mutated by the category, paging and fetch
        // methods, so its page and category persist between calls.
        InspirationFlowEntity(position_tag = positionTag.toString())
    }

    private fun checkLoadCompleted(data : InpirationFlowDataBean?){
        // Marks the end only for a short, non-empty page: with page_size 20, 7 items set
        // completed, while 20 or 0 items leave it false.
        if ((data?.list?.size?:0) < requestAiEffects.page_size && ((data?.list?.size?:0) != 0) ){
            _isLoadCompleted.postValue(true)
        }
    }

    private fun checkLoadEmpty(data : InpirationFlowDataBean?){
        // Empty is raised only on page 1, so an empty page reached through load-more does not set
        // the empty flag.
        if (isRefresh() && ((data?.list?.size?:0) <= 0)){
            isLoadingEmpty.postValue(true)
        }
    }

    private fun initLoadState(){
        // Runs before every fetch so the completed, error and empty flags of the previous request
        // are cleared first.
        isLoadIng.postValue(true)
        _isLoadCompleted.postValue(false)
        isLoadingError.postValue(false)
        isLoadingEmpty.postValue(false)
    }

    val isLoadIng = MutableLiveData(false)
    private val _isLoadCompleted =  MutableLiveData(false)
    val isLoadCompleted = _isLoadCompleted
    val isLoadingError = MutableLiveData(false)
    val isLoadingEmpty = MutableLiveData(false)

    private val _likeData = MutableLiveData<BaseResponse<String>>()
    val likeData: LiveData<BaseResponse<String>> = _likeData

    fun likeAction(req : LikeBody){
        viewModelScope.launchSafely {
            // The response is posted unchanged, whatever its contents.
            val data = homeApi.likeAction(req)
            _likeData.postValue(data)
        }.invokeOnCompletion {

        }
    }


    fun initAiEffectsRequestData(primaryCategory: Category?, position: Int) : InspirationFlowEntity{
        // getOrNull turns an out-of-range position or missing children into a null secondary
        // category, which clears category_id and sets type to an empty string.
        val secondaryCategory = primaryCategory?.children?.getOrNull(position)
        requestAiEffects.category_id = secondaryCategory?.id
        requestAiEffects.type = (secondaryCategory?.type?.toString() ?: "")
        // Returns the shared request itself, so this must run before initAiEffectsList for the new
        // category to be fetched.
        return requestAiEffects
    }

    /*
    * 更加主次分类去获取对应的款式
    * */
    fun getAiEffectsLevel(category: Category? , position: Int) : Pair<Category?,Children? >{
        val secondaryCategory = category?.children?.getOrNull(position)
        // Either element can be null: the first when no category is given, the second when
        // position has no child.
        return Pair(category,secondaryCategory)
    }

    fun get_isLoadCompleted() = _isLoadCompleted

    // 请求热门AI数据
    fun initAiEffectsList() {
        initLoadState()
        viewModelScope.launchSafely {
            // The page is reset inside the coroutine, right before the call, so the isRefresh
            // check in checkLoadEmpty reflects the page just requested.
            requestAiEffects.initPage()
            val data = homeApi.getMediaFlowUrl(requestAiEffects)
            _aiEffectsList.postValue(data)
            checkLoadCompleted(data)
            checkLoadEmpty(data)
        }.apply {
            // Only a real failure posts a null list and the error flag; a cancelled job, such as
            // when viewModelScope is cancelled on clearing, leaves both untouched.
            this.invokeOnCompletion { error ->
                if (error != null && error !is CancellationException) {
                    _aiEffectsList.postValue(null)
                    isLoadingError.postValue(true)
                }
            }
            // A separate handler clears the loading flag on every outcome: success, failure or
            // cancellation.
            this.invokeOnCompletion {
                isLoadIng.postValue(false)
            }
        }
    }

    /**
     * True whenever the shared request is on page 1.
     */
    fun isRefresh() : Boolean = requestAiEffects.page == 1

    // 加载更多热门AI数据
    fun loadMoreAiEffectsList() {
        initLoadState()
        viewModelScope.launchSafely {
            // Advances the shared page before fetching; the response and completion handling below
            // mirror initAiEffectsList.
            requestAiEffects.pagePlus()
            val data = homeApi.getMediaFlowUrl(requestAiEffects)
            _aiEffectsList.postValue(data)
            checkLoadCompleted(data)
            checkLoadEmpty(data)
        }.apply {
            this.invokeOnCompletion { error ->
                if (error != null && error !is CancellationException) {
                    _aiEffectsList.postValue(null)
                    isLoadingError.postValue(true)
                }
            }
            this.invokeOnCompletion {
                isLoadIng.postValue(false)
            }
        }
    }

    /**
     * Gives each item a display size once; items whose randomWidth is already set keep it, so
     * repeated calls on the same items stay stable.
     */
    fun transformSizeToRatio(list: List<Item5>? , keepWidth : Boolean = true) : List<AiEffectUiLoadState>{
        list?.forEach { it ->
            val width = if (Math.random() < 0.5) {
                "1:1"
            } else {
                "3:4"
            }
            // Missing cover sizes fall back to 0, which yields 0 for both derived sides.
            val widthValue = it.customParam?.coverWidth ?: 0
            val heightValue = it.customParam?.coverHeight ?: 0
            if (it.customParam?.randomWidth == null) {
                // keepWidth keeps the cover width and derives the height, otherwise the height is
                // kept: width 300 at 3:4 gives height 400, height 400 at 3:4 gives width 300, and
                // integer division makes width 301 give height 401.
                if (keepWidth) {
                    if (width == "1:1") {
                        it.customParam?.randomWidth = widthValue
                        it.customParam?.randomHeight = widthValue
                    } else if (width == "3:4") {
                        it.customParam?.randomWidth = widthValue
                        it.customParam?.randomHeight  = widthValue * 4 / 3
                    } else {
                        it.customParam?.randomWidth = widthValue
                        it.customParam?.randomHeight = heightValue
                    }

                } else {
                    if (width == "1:1") {
                        it.customParam?.randomWidth = heightValue
                        it.customParam?.randomHeight = heightValue
                    } else if (width == "3:4") {
                        it.customParam?.randomWidth = heightValue * 3 / 4
                        it.customParam?.randomHeight = heightValue
                    } else {
                        it.customParam?.randomWidth = widthValue
                        it.customParam?.randomHeight = heightValue
                    }
                }
            }
        }

        // Wraps every item, including those without customParam; a null list gives an empty list.
        var retList = mutableListOf<AiEffectUiLoadState>()
        list?.forEach { it ->
            retList.add(AiEffectUiLoadState.AiEffectBean(it))
        }
        return retList
    }


    fun mediaJoin(mediaList: List<AiEffectUiLoadState>): InpirationFlowDataBean? {

        val tempList = ArrayList<Item5>()
        // Entries that are not AiEffectBean are dropped; only wrapped items reach the new bean.
        mediaList.forEach {
            if(it is AiEffectUiLoadState.AiEffectBean){
                tempList.add(it.data)
            }
        }

        // Metadata comes from the last value delivered to aiEffectsList, so a value posted but not
        // yet dispatched is not seen, and a null value (before any load or after an error) makes
        // this return null.
        aiEffectsList.value?.let {
            return InpirationFlowDataBean(
                algorithm = it.algorithm,
                currentPage = it.currentPage,
                perPage = it.perPage,
                total = it.total,
                list = ArrayList<Item5>().apply {
                    addAll(tempList)
                },
                track = it.track
            )
        }
        return null
    }

}
