/*
 * Shows three pages in a ViewPager2 with a TabLayout, passing one media type number to each page:
 * page 0 is PictureCreateWorkFragment, page 1 is PictureCollectFragment, and any later position is
 * PictureHistoryUploadFragment. newInstance stores the type in the arguments. initView reads it
 * back, builds the pager adapter, stops swiping and attaches tab titles, where the first title
 * also depends on the type.
 */
package com.luck.pictureselector.ui.assets

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.luck.pictureselector.databinding.FragmentPictureAssetsBinding
import com.melremex.ai.module.common.base.BaseFragment
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.res.R

/**
 * @Desc:我的内容（作品、收藏、上传历史）
 */
class PictureAssetFragment : BaseFragment() {
    private val provider = ViewBindingProvider(FragmentPictureAssetsBinding::class.java).also { setViewProvider(it) }
    private val binding by provider


    companion object {
        fun newInstance(type: Int): PictureAssetFragment = PictureAssetFragment().apply {
            arguments = Bundle().apply {
                // Saved under "ARG_TYPE"; initView reads it back with 0 as the default when no
                // arguments are set.
                putInt("ARG_TYPE", type)
            }
        }
    }

    override fun initView() {
        super.initView()
        val type = arguments?.getInt("ARG_TYPE", 0) ?: 0
        // Used both as the adapter's page count and as the offscreen limit, so the two stay equal.
        val maxCount = 3
        binding.vpTaskList.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return when (position) {
                    0 -> PictureCreateWorkFragment.newInstance(type)
                    1 -> PictureCollectFragment.newInstance(type)
                    else -> PictureHistoryUploadFragment.newInstance(type)
                }
            }

            override fun getItemCount(): Int {
                return maxCount
            }

        }
        // Swiping is off, so pages change only when a tab is selected.
        binding.vpTaskList.setUserInputEnabled(false)
        // With a limit equal to the page count, all three page fragments are kept once created.
        binding.vpTaskList.setOffscreenPageLimit(maxCount)
        TabLayoutMediator(
            binding.tlTaskType, binding.vpTaskList
        ) { tab, position ->
            when (position) {
                // Type 0 gives the create_image title; any other value gives create_video.
                0 -> tab.text = getStr(if (type == 0) R.string.create_image else R.string.create_video)//作品
                1 -> tab.text = getStr(R.string.saved_works)//收藏
                2 -> tab.text = getStr(R.string.upload_history)//上传历史
            }
        }.attach()
    }


}
