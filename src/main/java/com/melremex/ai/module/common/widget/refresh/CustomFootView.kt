/*
 * Drives a smart-refresh footer's label from the layout's callbacks. The layout is inflated into
 * the component when it is built. State changes switch between the pull and loading texts, and the
 * no-more-data flag overrides both until it is cleared.
 */
package com.melremex.ai.module.common.widget.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import com.melremex.ai.module.common.R
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import com.melremex.ai.module.res.R as ResR

/** The app's load-more footer: "pull up to load more", "loading" or "no more data". */
class CustomFootView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SimpleComponent(context, attrs, 0), RefreshFooter {

    private val text: TextView
    /**
     * While this is true, state changes leave the no-more-data text in place.
     */
    private var noMoreData = false

    init {
        LayoutInflater.from(context).inflate(R.layout.custom_pull_up_foot, this, true)
        text = findViewById(R.id.tvText)!!
        text.setText(ResR.string.pull_up_to_load_more)
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        if (noMoreData) return
        // Opening states show the loading text, and every other state restores the pull prompt.
        text.setText(if (newState.isOpening) ResR.string.loading else ResR.string.pull_up_to_load_more)
    }

    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        this.noMoreData = noMoreData
        text.setText(if (noMoreData) ResR.string.no_more_data else ResR.string.pull_up_to_load_more)
        // Returning true reports that this footer shows the no-more-data state itself.
        return true
    }
}
