package com.melremex.ai.module.common.service

import com.alibaba.android.arouter.facade.template.IProvider

/** One-step creation from a prompt; each [callback] gets the new task id. */
interface QuicklyCreateService : IProvider {

    fun textToImage(prompt: String, callback: (String) -> Unit)

    fun textToVideo(prompt: String, callback: (String) -> Unit)
}
