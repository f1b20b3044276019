package com.melremex.ai.app

import android.app.Application
import android.content.Context
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.melremex.ai.module.common.helper.AdjustOaidHelper
import com.melremex.ai.module.common.helper.debug.DebugHelper
import com.melremex.ai.module.common.service.ThirdSdkService
import com.melremex.ai.module.common.track.TrackQTManager
import com.melremex.ai.module.main.AdjustManager

/**
 * The SDKs that may only start after privacy consent: analytics (after its pre-init at process
 * start) and Adjust attribution, whose "start" event is sent now and "failed" unless an
 * attribution arrives within 30 s.
 */
@Route(path = "/app/third_sdk")
class ThirdSdkInitWrapper : ThirdSdkService {

    override fun init(context: Context?) {}

    override fun initSDK(context: Context) {
        val app = context.applicationContext as Application
        TrackQTManager.init(app, DebugHelper.isQABuild())
        AdjustOaidHelper.readOaid(app)
        val environment = if (DebugHelper.isReleaseOfficial()) AdjustConfig.ENVIRONMENT_PRODUCTION else AdjustConfig.ENVIRONMENT_SANDBOX
        val config = AdjustConfig(app, ADJUST_APP_TOKEN, environment)
        config.setOnAttributionChangedListener { AdjustManager.onAttributionChanged(app, it) }
        Adjust.onCreate(config)
        AdjustManager.trackStartEvent(app)
        AdjustManager.trackFailEvent()
    }

    private companion object {
        const val ADJUST_APP_TOKEN = "YOUR_ADJUST_APP_TOKEN"
    }
}
