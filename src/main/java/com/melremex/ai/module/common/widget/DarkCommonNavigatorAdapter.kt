/*
 * Adapts a list of items to MagicIndicator's common navigator: one SimplePagerTitleView per item,
 * labelled by titleProvider, plus one line indicator shared by all titles. The navigator asks for
 * the count, the title views and the indicator, and switches title colours itself as the selection
 * moves.
 */
package com.melremex.ai.module.common.widget

import android.content.Context
import com.melremex.ai.module.res.R
import com.ws.libs.utils.getDpf
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * Titles for a dark page: white when selected, tertiary white otherwise, with a 2dp white line under the
 * selected title's text. A tap on a title reports its position to [navigatorItemClick].
 */
class DarkCommonNavigatorAdapter<T>(
    private val items: List<T>,
    private val titleProvider: (T) -> String,
    private val navigatorItemClick: (Int) -> Unit,
) : CommonNavigatorAdapter() {

    override fun getCount(): Int = items.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView =
        SimplePagerTitleView(context).apply {
            text = titleProvider(items[index])
            selectedColor = context.getColor(R.color.white)
            normalColor = context.getColor(R.color.textWhiteTertiary)
            // The title does not change the page itself; navigatorItemClick only receives the
            // index captured when this view was built.
            setOnClickListener { navigatorItemClick(index) }
        }

    override fun getIndicator(context: Context): IPagerIndicator =
        LinePagerIndicator(context).apply {
            // MODE_WRAP_CONTENT makes the line as wide as the title's text rather than the whole
            // tab.
            mode = LinePagerIndicator.MODE_WRAP_CONTENT
            lineHeight = 2.getDpf()
            roundRadius = 2.getDpf()
            setColors(context.getColor(R.color.white))
        }
}
