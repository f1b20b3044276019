package com.melremex.ai.module.mine.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.melremex.ai.module.common.base.BaseFragment
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.mine.databinding.FragmentMainMineBinding

/**
 * The older Mine page (`/module_mine/main_mine_fragment`): its layout holds the settings list
 * ([MineSettingFragment]) and nothing else. MainActivity's Mine tab is [MineFragment].
 */
@Route(path = "/module_mine/main_mine_fragment")
class MainMineFragment : BaseFragment() {

    private val viewProvider = ViewBindingProvider(FragmentMainMineBinding::class.java)

    init {
        setViewProvider(viewProvider)
    }
}
