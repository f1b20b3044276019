package com.melremex.ai.module.task.ui.assets

import com.alibaba.android.arouter.facade.template.ISyringe
import com.melremex.ai.module.task.entity.PromptItem

/**
 * Copies intent extras into PromptAddActivity fields. A missing extra keeps the field's current
 * value.
 */
class `PromptAddActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val target = `object` as PromptAddActivity
        val intent = target.intent
        target.promptItem = intent.getSerializableExtra("ARG_ENTITY") as? PromptItem ?: target.promptItem
        target.isEditUpdate = intent.getBooleanExtra("ARG_IS_UPDATE", target.isEditUpdate)
        target.isSourceFromDialog = intent.getBooleanExtra("ARG_SOURCE", target.isSourceFromDialog)
    }
}
