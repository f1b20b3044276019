package com.melremex.ai.module.quicklycreate.ui

import com.alibaba.android.arouter.facade.template.ISyringe

/** Copies the prompt handed from Home into QuicklyCreateActivity; a missing extra keeps the field. */
class `QuicklyCreateActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val target = `object` as QuicklyCreateActivity
        target.homePrompt = target.intent.getStringExtra("ARG_PROMPT") ?: target.homePrompt
    }
}
