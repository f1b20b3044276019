package com.melremex.ai.module.common.service

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.template.IProvider

/** The AI effects tab of the home screen. */
interface AiEffectService : IProvider {

    fun createHomeEffectFragment(): Fragment?

    /** Reloads the list of a fragment made by [createHomeEffectFragment]. */
    fun refreshList(fragment: Fragment?)
}
