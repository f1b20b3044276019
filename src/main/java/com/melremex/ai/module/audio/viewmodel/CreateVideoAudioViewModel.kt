/*
 * Keeps a character count in LiveData, starting at 0, and maps it to a display string;
 * updateCharacterCount, the only writer, sets it synchronously, so it must run on the main thread.
 */
package com.melremex.ai.module.audio.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel

class CreateVideoAudioViewModel : ViewModel() {

    private val _inputCountNum = MutableLiveData<Int>(0)
    val inputCountNum: LiveData<Int> = _inputCountNum

    var inputCountTips: LiveData<String> = inputCountNum.map {
        it.toString()
    }


    /**
     * 更新字符提示
     */
    fun updateCharacterCount(count: Int) {
        _inputCountNum.value = count
    }

}
