/*
 * Loads the music labels for an audio-creation screen and exposes them as LiveData, along with
 * loading and error flags and the chosen prompt word. getAudioLabelEntity first parses the cached
 * JSON for the current language. If that gives a list, the list is shown at once and loadConfig
 * runs in a separate MainScope coroutine whose result is not used here. Otherwise loadConfig is
 * awaited and its JSON is parsed instead.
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

class CreateAudioViewModel : ViewModel() {

    private var _clickLabelValue = MutableLiveData("")
    val clickLabelValueLiveData: LiveData<String> = _clickLabelValue

    private var _audioLabelEntityList = MutableLiveData<List<MusicLabelEntity>>()
    val musicLabelEntityListLiveData: LiveData<List<MusicLabelEntity>> = _audioLabelEntityList

    private var _loadingState = MutableLiveData(false)
    /**
     * The flag is mapped to a visibility constant so a view can bind it directly: true gives
     * View.VISIBLE and false gives View.GONE, so the initial false starts hidden.
     */
    val loadingFlagLiveData: LiveData<Int> = _loadingState.map { if (it) View.VISIBLE else View.GONE }

    private var _loadDataErrorState = MutableLiveData(false)
    val loadDataErrorLiveData: LiveData<Int> = _loadDataErrorState.map { if (it) View.VISIBLE else View.GONE }

    fun getAudioLabelEntity() {
        viewModelScope.launchSafely {
            _loadingState.value = true
            _loadDataErrorState.value = false
            val lang = LanguageInstance.lang()
            var musicLabelEntityList: List<MusicLabelEntity>? = null
            try {
                // A null, empty or unparsable cached string leaves the list null, which sends
                // control to the awaited load below.
                val jsonStr = MMKVManger.getConfigByKey("tmai_audio_tab_list", null, lang)
                if (jsonStr != null && jsonStr.isNotEmpty()) {
                    val gson = Gson()
                    val type = object : TypeToken<List<MusicLabelEntity>>() {}.type
                    musicLabelEntityList = gson.fromJson(jsonStr, type)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                // A cached config is used right away and refreshed in the background;
                // without one, the config is loaded before continuing.
                if (musicLabelEntityList != null) {
                    // MainScope is not tied to viewModelScope, so clearing the ViewModel does not
                    // cancel this refresh; any failure other than cancellation is only printed.
                    MainScope().launchSafely {
                        loadConfig("tmai_audio_tab_list", "sys", null, null, lang)
                    }.invokeOnCompletion {
                        if (it != null && it !is CancellationException) {
                            it.printStackTrace()
                        }
                    }
                } else {
                    // If the result is not a String, the cast throws and the catch below shows the
                    // error view; a null result parses to null, so the list stays null and no
                    // error is shown.
                    val jsonStr = loadConfig("tmai_audio_tab_list", "sys", null, null, lang) as String?
                    val gson = Gson()
                    val type = object : TypeToken<List<MusicLabelEntity>>() {}.type
                    musicLabelEntityList = gson.fromJson(jsonStr, type)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // A cancellation is not treated as a load error.
                if (musicLabelEntityList == null && e !is CancellationException) {
                    _loadDataErrorState.value = true
                }
            }
            // A null list keeps whatever list was shown before. Both parse steps catch their own
            // exceptions; a failed foreground load also shows the error view.
            if (musicLabelEntityList != null) {
                _audioLabelEntityList.value = musicLabelEntityList
            }

            _loadingState.value = false
        }.invokeOnCompletion {
            // Any failure other than cancellation that reaches the job's completion shows the
            // error view and clears the loading flag.
            if (it != null && it !is CancellationException) {
                _loadDataErrorState.value = true
                _loadingState.value = false
            }
        }
    }

    fun setAudioPromptWord(word: String) {
        _clickLabelValue.value = word
    }

    fun setLoadDataErrorState(isVisibility: Boolean) {
        _loadDataErrorState.value = isVisibility
    }
}
