/*
 * Builds one tab label for the video generation screen: its text is the fragment's title at the
 * given index, a click moves the fragment's pager to that index, and the selected tab gets a
 * highlighted background while the others become transparent.
 */
package com.melremex.ai.module.create.video.ui

import android.content.Context
import android.graphics.Color
import com.melremex.ai.module.create.video.widget.CustomTabView
import com.melremex.ai.module.res.R

class TabTitleView(context: Context, fragment: VideoGenerateMainFragment, index: Int) : CustomTabView(context) {
    init {
        val titleStr = context.getString(fragment.tabTitles[index])

        initTextStyle(titleStr)

        setSelectedColor(context.getColor(R.color.white))
        setNormalColor(context.getColor(R.color.textWhiteTertiary))

        setOnClickListener {
            // Changing the pager page fires the fragment's page-change callback, which then
            // updates the indicator and the stored tab position.
            fragment.binding.viewPager.currentItem = index
        }
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        setBackgroundResource(com.melremex.ai.module.create.video.R.drawable.tab_selected_background)
    }
}
