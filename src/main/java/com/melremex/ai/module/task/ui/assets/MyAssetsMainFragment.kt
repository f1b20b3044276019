/*
 * Reuses the activity's layout and its tab setup functions, setupViewPager and
 * setupMagicIndicator, with three tabs in order: creations, upload history and prompts.
 */
package com.melremex.ai.module.task.ui.assets

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.melremex.ai.module.common.base.BaseFragment
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.res.R
import com.melremex.ai.module.task.databinding.ActivityMyassetsMainBinding

/** My assets as the Mine tab's first page: the tabs of [MyAssetsMainActivity], without its toolbar. */
@Route(path = "/module_task/my_assets_main_fragment")
class MyAssetsMainFragment : BaseFragment() {

    /**
     * Registered with the base fragment as the field is created.
     */
    private val provider = ViewBindingProvider(ActivityMyassetsMainBinding::class.java).also { setViewProvider(it) }
    private val binding by provider

    override fun initView() {
        super.initView()
        binding.toolbar.visibility = View.GONE
        val tabTitles = listOf(getString(R.string.creations), getString(R.string.upload_history), getString(R.string.prompts))
        // The pages are given childFragmentManager and this fragment's lifecycle, since they live
        // inside this fragment.
        setupViewPager(binding, tabTitles, childFragmentManager, lifecycle)
        setupMagicIndicator(binding, tabTitles)
    }
}
