/*
 * Builds a MagicIndicator CommonNavigator for any item list. Titles and click handling go to
 * DarkCommonNavigatorAdapter, and side padding comes from the margin arguments.
 */
package com.melremex.ai.module.common.widget

import android.content.Context
import com.ws.libs.utils.getDpf
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

object CommonNavigatorExt {

    fun <T> commonNavigator(
        context: Context,
        items: List<T>,
        titleProvider: (T) -> String,
        navigatorItemClick: (Int) -> Unit,
        marginStart: Float = 8.getDpf(),
        marginEnd: Float = 8.getDpf(),
    ): CommonNavigator {
        val navigator = CommonNavigator(context)
        navigator.isReselectWhenLayout = true
        navigator.adapter = DarkCommonNavigatorAdapter(
            items = items,
            titleProvider = titleProvider,
            navigatorItemClick = navigatorItemClick
        )

        // The defaults are 8 passed through getDpf; toInt truncates, so 10.7 becomes 10.
        navigator.leftPadding = marginStart.toInt()
        navigator.rightPadding = marginEnd.toInt()
        return navigator
    }
}
