package com.melremex.ai.module.common.draft

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.melremex.ai.module.common.cache.MMKVManger

/**
 * Keeps what a creator's form holds between visits: when [owner] stops, [getter]'s value is saved
 * under [feature] (and [draftBoxName], when given); when it is created again, a saved draft is handed
 * to [callback].
 */
object DraftBox {
    inline fun <reified T : Any> bindLifecycle(
        owner: LifecycleOwner,
        feature: String,
        draftBoxName: String? = null,
        noinline getter: () -> T?,
        noinline callback: (T) -> Unit,
    ) = bind(owner, key(feature, draftBoxName), T::class.java, getter, callback)

    fun key(feature: String, draftBoxName: String?) = "draft_${feature}_${draftBoxName.orEmpty()}"

    fun <T : Any> bind(owner: LifecycleOwner, key: String, type: Class<T>, getter: () -> T?, callback: (T) -> Unit) {
        runCatching { MMKVManger.commonmmkv.decodeString(key)?.let { Gson().fromJson(it, type) } }.getOrNull()?.let(callback)
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStop(owner: LifecycleOwner) {
                MMKVManger.commonmmkv.encode(key, getter()?.let { Gson().toJson(it) }.orEmpty())
            }
        })
    }
}
