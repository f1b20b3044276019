/*
 * Holds the state of a video generation screen: the selected tab, the input flags and configs for
 * the text, image and reference modes, a background mask flag and tracking data, which callers set
 * and read back through getters. Two loaders fetch JSON lists, one of model versions and one of
 * mirror categories. Each loader tries the language-keyed MMKV cache first and then falls back to
 * loadConfig. Results reach observers through LiveData. The option lists for count, resolution and
 * ratio are built once when the ViewModel is constructed.
 */
package com.melremex.ai.module.create.video.vm

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.entity.FunctionTrackEntry
import com.melremex.ai.module.common.entity.Image2VideoConfig
import com.melremex.ai.module.common.entity.MirrorCategory
import com.melremex.ai.module.common.entity.Refer2VideoConfig
import com.melremex.ai.module.common.entity.Text2VideoConfig
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.helper.config.loadConfig
import com.melremex.ai.module.common.lang.LanguageInstance
import com.melremex.ai.module.common.widget.button.GroupSelectButtonOption
import com.melremex.ai.module.create.video.entity.VideoModelVersionEntity
import com.melremex.ai.module.res.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope

/**
 * As a ViewModel it survives configuration changes, so the plain var fields below keep their
 * values across rotation without being saved anywhere else.
 */
class GenerateVideoViewModel : ViewModel() {


    /**
     * Starts as false so that the first observer gets a value at once rather than nothing.
     */
    private val _showBackgroundMask = MutableLiveData<Boolean>(false)
    private var _isQuiteActivityToast = false
    private var _tabBarSelectedPosition = 0
    private var _trackRouteData: FunctionTrackEntry? = null
    private var _editModelFirstEntry = false

    /**
     * Stays null until fetchConfig finds a non-null list, so null means not loaded yet.
     */
    private val _mirrorCategoryData = MutableLiveData<List<MirrorCategory>?>(null)

    val tmModelVersionListLiveData: LiveData<List<VideoModelVersionEntity>?>
    private var _tmModelVersionList = MutableLiveData<List<VideoModelVersionEntity>?>()

    /**
     * All three flags start false and change only through their setters; nothing here derives them
     * from the configs.
     */
    private var hasInputImage2Video: Boolean = false
    private var hasInputText2Video: Boolean = false
    private var hasInputRef2Video: Boolean = false


    /**
     * Each config is null until its setter is called, and the matching getter returns that null.
     */
    private var text2VideoConfig: Text2VideoConfig? = null
    private var image2VideoConfig: Image2VideoConfig? = null
    private var refer2VideoConfig: Refer2VideoConfig? = null

    init {
        // Property initializers run in declaration order, so _tmModelVersionList is already
        // created here and the public LiveData is never null.
        tmModelVersionListLiveData = _tmModelVersionList
    }


    val quiteActivityToast: Boolean
        get() = _isQuiteActivityToast
    val trackRouteData: FunctionTrackEntry?
        get() = _trackRouteData

    val tabBarSelectedPosition: Int
        get() = _tabBarSelectedPosition

    val showBackgroundMask: LiveData<Boolean>
        get() = _showBackgroundMask

    val text2VideoConfigData: Text2VideoConfig?
        get() = text2VideoConfig
    val image2VideoConfigData: Image2VideoConfig?
        get() = image2VideoConfig
    val refer2VideoConfigData: Refer2VideoConfig?
        get() = refer2VideoConfig

    fun getHasInputImage2Video(): Boolean {
        return hasInputImage2Video
    }

    fun getHasInputText2Video(): Boolean {
        return hasInputText2Video
    }

    fun getHasInputRef2Video(): Boolean {
        return hasInputRef2Video
    }

    val editModelFirstEntry: Boolean
        get() = _editModelFirstEntry
    val mirrorCategoryData: androidx.lifecycle.LiveData<List<MirrorCategory>?>
        get() = _mirrorCategoryData

    fun setQuiteActivityToast(isQuite: Boolean) {
        _isQuiteActivityToast = isQuite
    }

    fun setTrackRouteData(trackEntity: FunctionTrackEntry) {
        _trackRouteData = trackEntity
    }

    fun setTabBarSelectedPosition(position: Int) {
        _tabBarSelectedPosition = position
    }

    fun setShowBackgroundMask(show: Boolean) {
        // Uses value rather than postValue, so callers must be on the main thread.
        _showBackgroundMask.value = show
    }

    fun setEditModelFirstEntry(isFirst: Boolean) {
        _editModelFirstEntry = isFirst
    }

    fun setText2VideoConfig(data: Text2VideoConfig) {
        text2VideoConfig = data
    }
    fun setImage2VideoConfig(data: Image2VideoConfig){
        image2VideoConfig = data
    }
    fun setRefer2VideoConfig(data: Refer2VideoConfig){
        refer2VideoConfig = data
    }

    fun setHasInputImage2Video(hasInputImage2Video: Boolean) {
        this.hasInputImage2Video = hasInputImage2Video
    }

    fun setHasInputText2Video(hasInputText2Video: Boolean) {
        this.hasInputText2Video = hasInputText2Video
    }

    fun setHasInputRef2Video(hasInputRef2Video: Boolean) {
        this.hasInputRef2Video = hasInputRef2Video
    }

    /**
     * Loads the model version list on the IO dispatcher, from the cache if it parses and otherwise
     * from loadConfig, then posts it with the v2.0 entry flagged as recommended.
     */
    fun getTmModelVersionEntity(){
        launchSafely(viewModelScope, Dispatchers.IO) {

            val sysImgLang = LanguageInstance.defaultConfigLang()
            val productId = "${LanguageInstance.productId()}"
            var modelVersionList: List<VideoModelVersionEntity>? = null
            var cacheName = "tm_model_ver"

            // A bad cached string is only printed, which leaves the list null so the loadConfig
            // branch below runs instead.
            try {
                val mirrorJson = MMKVManger.getConfigByKey(cacheName, null, sysImgLang)
                if (!mirrorJson.isNullOrEmpty()) {
                    val type = object : TypeToken<List<VideoModelVersionEntity>>() {}.type
                    modelVersionList = Gson().fromJson(mirrorJson, type)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                // On a cache hit the cached list is published, and a new loadConfig runs in its
                // own MainScope coroutine that is not cancelled when the ViewModel is cleared.
                if (modelVersionList != null) {
                    launchSafely(MainScope(), block = {
                        loadConfig(cacheName, productId, null, null, sysImgLang)
                    }).invokeOnCompletion { throwable ->
                        if (throwable != null && throwable !is CancellationException) {
                            throwable.printStackTrace()
                        }
                    }
                } else {
                    // On a cache miss the load is awaited inline; Gson returns null for null or
                    // empty input, which leaves the list null and posts nothing.
                    val result = loadConfig(cacheName, productId, null, null, sysImgLang)
                    val type = object : TypeToken<List<VideoModelVersionEntity>>() {}.type
                    modelVersionList = Gson().fromJson(result, type)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Nothing is posted when neither source produced a list, so observers keep their
            // previous value.
            if (modelVersionList != null){
                // 让v2.0在前端显示为推荐
                _tmModelVersionList.postValue(modelVersionList?.map {
                    // For entries v1.0 and v2.0, only the v2.0 copy gets isRecommended true and
                    // v1.0 gets false; copy leaves the source entries unchanged.
                    it.copy(isRecommended = (it.version == "v2.0"))
                })
            }

        }.invokeOnCompletion { throwable ->
            if (throwable != null && throwable !is CancellationException) {
                Log.e("GenerateVideoViewModel", "Error in fetching config: ${throwable.message}")
            }
        }
    }

    /**
     * Count choices 1 to 4, with the numeric checkedId matching the shown value.
     */
    val createCountList = listOf(
        GroupSelectButtonOption(
            value = "1",
            checkedId = 1,
        ),
        GroupSelectButtonOption(
            value = "2",
            checkedId = 2,
            isChecked = true,
        ),
        GroupSelectButtonOption(
            value = "3",
            checkedId = 3,
            isChecked = true,
        ),

        GroupSelectButtonOption(
            value = "4",
            checkedId = 4,
            isChecked = true,
        ),

        )

    /**
     * Resolution choices keyed by the strings 720p and 1080p, with 720p marked as the default
     * selection.
     */
    val options = listOf(
        GroupSelectButtonOption(
            value = getStr(R.string.standard_720p),
            checkedId = "720p",
            isDefaultSelected = true
        ),
        GroupSelectButtonOption(
            value = getStr(R.string.hd_1080p),
            checkedId = "1080p",
            isChecked = true,
        ),
    )



    /**
     * Aspect ratio choices whose value and checkedId are the same ratio string, each paired with
     * its own icon.
     */
    val ratioOptions = listOf(
        GroupSelectButtonOption(
            value = "9:16",
            checkedId = "9:16",
            drawableId = R.drawable.ic32_ratio_9_16_pressed,
        ),
        GroupSelectButtonOption(
            value = "16:9",
            checkedId = "16:9",
            drawableId = R.drawable.ic32_ratio_16_9_pressed,
        ),
        GroupSelectButtonOption(
            value = "1:1",
            checkedId = "1:1",
            drawableId = R.drawable.ic32_ratio_1_1_pressed,
        ),
        GroupSelectButtonOption(
            value = "4:3",
            checkedId = "4:3",
            drawableId = R.drawable.ic32_ratio_4_3_pressed,
        ),
        GroupSelectButtonOption(
            value = "3:4",
            drawableId = R.drawable.ic32_ratio_3_4_pressed,
            checkedId = "3:4",
        ),
    )


    /**
     * Follows the same cache-then-load flow as getTmModelVersionEntity, but it keys the language
     * with lang(), passes the fixed "sys" instead of the product id, and uses no explicit
     * dispatcher.
     */
    fun fetchConfig(){
        launchSafely(viewModelScope) {
            val sysImgLang =LanguageInstance.lang()
            var mirrorCategories: List<MirrorCategory>? = null
            var cacheName = "tmai_video_mirror_list_v2"

            try {
                // A parse failure or an empty cached string leaves mirrorCategories null, which
                // sends the flow into the blocking loadConfig branch.
                val mirrorJson = MMKVManger.getConfigByKey(cacheName, null, sysImgLang)
                if (!mirrorJson.isNullOrEmpty()) {
                    val type = object : TypeToken<List<MirrorCategory>>() {}.type
                   mirrorCategories = Gson().fromJson(mirrorJson, type)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            //就算有缓存，也会在MainScope的协程中重新加载配置，该协程不跟随上下文销毁
            try {
                // With a cached list in hand, the fresh load runs apart from viewModelScope, and
                // the cached categories are the ones published below.
                if (mirrorCategories != null) {
                    launchSafely(MainScope(), block = {
                        loadConfig(cacheName, "sys", null, null, sysImgLang)
                    }).invokeOnCompletion { throwable ->
                        if (throwable != null && throwable !is CancellationException) {
                            throwable.printStackTrace()
                        }
                    }
                } else {
                    // The returned JSON is parsed straight away; a null or empty result gives null
                    // and nothing is published.
                    val result = loadConfig(cacheName, "sys", null, null, sysImgLang)
                    val type = object : TypeToken<List<MirrorCategory>>() {}.type
                    mirrorCategories = Gson().fromJson(result, type)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (mirrorCategories != null){
                mirrorCategories.toString()
                // setValue requires this block to be running on the main thread.
                _mirrorCategoryData.setValue(mirrorCategories)
            }
        }.invokeOnCompletion { throwable ->
            if (throwable != null && throwable !is CancellationException) {
                // Only failures that are not cancellation get logged; cancellation is expected
                // whenever viewModelScope ends.
                Log.e("Image2VideoViewModel", "Error in fetching config: ${throwable.message}")
            }
        }
            }
}
