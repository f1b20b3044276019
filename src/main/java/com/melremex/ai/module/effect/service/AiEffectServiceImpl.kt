/*
 * Supplies the AI effect home screen through the shared AiEffectService interface, and is
 * registered with ARouter under the route path so it can be looked up by that path.
 */
package com.melremex.ai.module.effect.service

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.melremex.ai.module.common.service.AiEffectService
import com.melremex.ai.module.effect.AiEffectHomeFragment

@Route(path = "/module_ai_effect/ai_effect_service")
class AiEffectServiceImpl: AiEffectService {

    override fun createHomeEffectFragment(): Fragment? {
        return AiEffectHomeFragment()
    }

    /**
     * A null fragment or one that is not an AiEffectHomeFragment is ignored, so nothing is
     * refreshed.
     */
    override fun refreshList(fragment: Fragment?){
        (fragment as? AiEffectHomeFragment)?.refreshList()
    }

    override fun init(context: Context?) {
    }


}
