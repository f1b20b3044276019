package com.melremex.ai.module.task.manager

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

/**
 * Hands a just-published work (its cover) from the publish screen to the result screen that
 * opened it, which shows it once in [com.melremex.ai.module.task.pop.PushWorkResultPop] and then
 * clears it with `push(null)`.
 */
object PushWorkManager {

    private val result = MutableLiveData<String?>()

    fun push(cover: String?) {
        result.postValue(cover)
    }

    fun observeResult(owner: LifecycleOwner, observer: (String?) -> Unit) {
        result.observe(owner) { observer(it) }
    }
}
