package com.melremex.ai.module.common.service

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import com.alibaba.android.arouter.facade.template.IProvider
import com.melremex.ai.module.common.entity.CreativeGuideParams

/** The creative guide chat, provided through ARouter ("/module_creative_guide/creative_guide_service"). */
interface CreativeGuideService : IProvider {

    /** Opens the guide for [params]; its result comes back through [launcher]. */
    fun forwardCreativeGuide(activity: ComponentActivity, launcher: ActivityResultLauncher<Intent>, params: CreativeGuideParams)
}
