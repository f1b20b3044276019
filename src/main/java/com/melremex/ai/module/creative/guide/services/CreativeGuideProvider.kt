/*
 * Opens the creative guide screen for other modules, found by its route path. The caller's
 * launcher starts the screen, so whatever the screen returns arrives in that caller's own result
 * callback.
 */
package com.melremex.ai.module.creative.guide.services

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import com.alibaba.android.arouter.facade.annotation.Route
import com.melremex.ai.module.common.entity.CreativeGuideParams
import com.melremex.ai.module.common.service.CreativeGuideService
import com.melremex.ai.module.creative.guide.CreativeGuideActivity

/** Opens the creative wizard for a creator, which gets the prompt back through its launcher. */
@Route(path = "/module_creative_guide/creative_guide_service")
class CreativeGuideProvider : CreativeGuideService {

    /**
     * Nothing to prepare when the service is first looked up.
     */
    override fun init(context: Context?) {}

    override fun forwardCreativeGuide(activity: ComponentActivity, launcher: ActivityResultLauncher<Intent>, params: CreativeGuideParams) {
        // The params go in as an extra under "ARG_ENTITY". Starting through the launcher rather
        // than startActivity is what sends the result back to the caller.
        launcher.launch(Intent(activity, CreativeGuideActivity::class.java).putExtra("ARG_ENTITY", params))
    }
}
