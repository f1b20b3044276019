package com.melremex.ai.module.task.ui.assets

import com.alibaba.android.arouter.facade.template.ISyringe
import com.melremex.ai.module.task.entity.PromptItem

/**
 * Copies intent extras into PromptDetailsActivity fields. A missing extra keeps the field's
 * current value.
 */
class `PromptDetailsActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val target = `object` as PromptDetailsActivity
        val intent = target.intent
        target.promptItem = intent.getSerializableExtra("ARG_ENTITY") as? PromptItem ?: target.promptItem
        target.isSourceFromDialog = intent.getBooleanExtra("ARG_SOURCE", target.isSourceFromDialog)
    }
}
