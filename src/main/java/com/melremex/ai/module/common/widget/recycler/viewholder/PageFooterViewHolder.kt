package com.melremex.ai.module.common.widget.recycler.viewholder

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ws.libs.utils.getDp

/** The row at the end of a paged list, shown while the next page loads. */
open class PageFooterViewHolder(view: View) : BaseViewHolder(view)

/** A page footer row for this list: a small spinner, across all columns of a staggered grid. */
fun ViewGroup.createPageFooterViewHolder(): PageFooterViewHolder {
    val footer = FrameLayout(context).apply {
        layoutParams = StaggeredGridLayoutManager.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        ).apply { isFullSpan = true }
        setPadding(0, getDp(12), 0, getDp(12))
        addView(ProgressBar(context), FrameLayout.LayoutParams(getDp(24), getDp(24), Gravity.CENTER))
    }
    return PageFooterViewHolder(footer)
}
