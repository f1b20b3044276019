/*
 * Copies intent extras into MainActivity's @Autowired fields when ARouter injects it, as
 * MainActivity.onNewIntent does after setIntent. Each field's current value is the fallback, so an
 * absent extra leaves that field unchanged.
 */
package com.melremex.ai.module.main

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MainActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val target: MainActivity = `object` as MainActivity
        target.category =
            target.getIntent().getIntExtra("category", target.category)
        target.action =
            target.getIntent().getIntExtra("action", target.action)
        // String extras go through getExtras(), which can be null; the elvis keeps the current
        // value in that case.
        target.pushUrl =
            target.getIntent().getExtras()?.getString("pushUrl", target.pushUrl) ?: target.pushUrl
        target.secondLevelPosition = target.getIntent()
            .getIntExtra("secondLevelPosition", target.secondLevelPosition)
        target.threeLevelPosition = target.getIntent()
            .getIntExtra("threeLevelPosition", target.threeLevelPosition)
        target.data =
            target.getIntent().getExtras()?.getString("data", target.data) ?: target.data
    }

}
