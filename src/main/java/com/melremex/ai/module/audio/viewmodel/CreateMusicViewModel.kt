/*
 * Loads the music label list for the current language and exposes it as LiveData, along with the
 * selected label text and the visibility of the loading and error views. getMusicLabelEntity first
 * reads a cached config string. If that parses, it publishes the list at once and refreshes the
 * config in the background. Otherwise it waits on loadConfig and parses that result. The loading
 * and error flags are stored as booleans and mapped to View.VISIBLE or View.GONE. The view writes
 * the chosen label and the error flag back through the two setters.
 */
package com.melremex.ai.module.audio.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melremex.ai.module.audio.entity.MusicLabelEntity
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.helper.config.loadConfig
import com.melremex.ai.module.common.lang.LanguageInstance

import java.util.concurrent.CancellationException

import kotlinx.coroutines.MainScope

class CreateMusicViewModel : ViewModel() {
    // 点击标签内容 live data
    private val _clickLabelValue = MutableLiveData<String>("")
    val clickLabelValueLiveData: LiveData<String> = _clickLabelValue

    // 音乐标签 live data
    private val _musicLabelEntityList = MutableLiveData<List<MusicLabelEntity>>()
    val musicLabelEntityListLiveData: LiveData<List<MusicLabelEntity>> = _musicLabelEntityList

    /**
     * 页面loading视图
     */
    private val _loadingState = MutableLiveData<Boolean>(false)
    val loadingFlagLiveData: LiveData<Int> = _loadingState.map {
        if (it) View.VISIBLE else View.GONE
    }

    /**
     * 加载事件错误视图状态
     */
    private val _loadDataErrorState = MutableLiveData<Boolean>(false)
    val loadDataErrorLiveData: LiveData<Int> = _loadDataErrorState.map {
        if (it) View.VISIBLE else View.GONE
    }

    fun getMusicLabelEntity() {
        viewModelScope.launchSafely {
            // 显示 loading 状态
            _loadingState.value = true
            // 隐藏错误状态
            _loadDataErrorState.value = false

            val lang: String = LanguageInstance.lang()
            var list: List<MusicLabelEntity>? = null
            // 使用 try-catch 防止 JSON 解析崩溃
            try {
                // The cache read and loadConfig use the same key and the current lang, so a cache
                // written for one language is never read for another; an empty string counts as no
                // cache.
                val jsonCache: String? = MMKVManger.getConfigByKey("tmai_music_tab_list", null, lang)
                if (jsonCache != null && jsonCache.isNotEmpty()) {
                    val gson = Gson()
                    list = gson.fromJson(jsonCache, object : TypeToken<List<MusicLabelEntity>>() {}.type)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                // A cached list is shown right away; the refresh launched on MainScope is not
                // cancelled with this ViewModel, and its result is not used in this call.
                if (list != null) {
                    // 已有缓存时在全局协程作用域中后台刷新配置，避免随页面销毁而取消
                    MainScope().launchSafely {
                        loadConfig("tmai_music_tab_list", "sys", null, null, lang)
                    }.invokeOnCompletion { cause: Throwable? ->
                        if (cause != null && cause !is CancellationException) {
                            cause.printStackTrace()
                        }}
                } else {
                    // With no usable cache the call waits on loadConfig; a failure here is printed
                    // and list stays null.
                    val jsonCache: String? =
                        loadConfig("tmai_music_tab_list", "sys", null, null, lang)
                    val gson = Gson()
                    list = gson.fromJson<List<MusicLabelEntity>?>(
                        jsonCache,
                        object : TypeToken<List<MusicLabelEntity>>() {}.type
                    )
                    }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // 判空后赋值
            if (list != null) {
                // A null list leaves the previous value in place, so observers see no update.
                _musicLabelEntityList.value = list
            }

            // 隐藏 loading 状态
            _loadingState.value = false
        }.invokeOnCompletion { cause: Throwable? ->
            // 仅在非取消异常时显示错误页
            if (cause != null && cause !is CancellationException) {
                // Failures outside the try blocks skip the loading reset at the end of the
                // coroutine, so it is cleared here too.
                _loadDataErrorState.value = true
                _loadingState.value = false
            }
        }
    }

    fun setLoadDataErrorState(isVisibility: Boolean) {
        _loadDataErrorState.value = isVisibility
    }

    // 更新 viewModel 中的 clickLabelValue
    fun setMusicPromptWord(word: String) {
        _clickLabelValue.value = word
    }
}
