package com.melremex.ai.module.common.helper.uistate

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.melremex.ai.module.common.R
import com.melremex.ai.module.common.extensions.onLightClickListener

/**
 * The state of a page over its content: [STATE_LOADING], [STATE_NET_ERROR] (with a retry button),
 * [STATE_CONTENT] (this view hides and the attached content views show) or [STATE_EMPTY].
 */
class UIStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val loading: View
    private val netError: View
    private val empty: View
    private var contents: List<View> = emptyList()

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_ui_state, this, true)
        loading = findViewById(R.id.pb_loading)!!
        netError = findViewById(R.id.ll_network_error)!!
        empty = findViewById(R.id.ll_empty)!!
    }

    /** The content views, shown only in [STATE_CONTENT]. */
    fun attachView(view: View) = attachView(listOf(view))

    fun attachView(views: List<View>) {
        contents = views
    }

    fun setOnRetryClickListener(listener: () -> Unit) {
        findViewById<View>(R.id.tv_retry)!!.onLightClickListener { listener() }
    }

    fun switchState(state: Int) {
        loading.visibility = if (state == STATE_LOADING) VISIBLE else GONE
        netError.visibility = if (state == STATE_NET_ERROR) VISIBLE else GONE
        empty.visibility = if (state == STATE_EMPTY) VISIBLE else GONE
        visibility = if (state == STATE_CONTENT) GONE else VISIBLE
        contents.forEach { it.visibility = if (state == STATE_CONTENT) VISIBLE else GONE }
    }

    companion object {
        const val STATE_LOADING = 0
        const val STATE_NET_ERROR = 1
        const val STATE_CONTENT = 2
        const val STATE_EMPTY = 3
    }
}
