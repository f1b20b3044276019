/*
 * Builds a refresh header whose layout is inflated into the component when it is built. The
 * refresh layout starts the icon turning when its refresh animation begins and stops it in
 * `onFinish`.
 */
package com.melremex.ai.module.common.widget.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.melremex.ai.module.common.R
import com.melremex.ai.module.common.extensions.startRotating
import com.melremex.ai.module.common.extensions.stopRotating
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/** The app's pull-to-refresh header: a loading icon that turns while refreshing. */
class CustomHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SimpleComponent(context, attrs, 0), RefreshHeader {

    private val icon: View

    init {
        LayoutInflater.from(context).inflate(R.layout.custom_pull_down_header, this, true)
        icon = findViewById(R.id.iv_refresh_loading)!!
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) = icon.startRotating()

    /**
     * The icon stops before the superclass result is returned, and that value is the delay in
     * milliseconds the layout waits before closing the header.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        icon.stopRotating()
        return super.onFinish(refreshLayout, success)
    }
}
