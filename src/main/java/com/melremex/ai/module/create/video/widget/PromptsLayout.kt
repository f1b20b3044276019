/*
 * Shows a set of prompt chips: initPrompts clears the layout, stores the given PromptsTypeData,
 * adds up to four randomly picked prompts from its videoText as clickable TextViews, then appends
 * a refresh button. A chip click passes its PromptsData to onViewClickListener. The refresh button
 * reshuffles from the stored data, or, if none is stored, passes true to onRefreshClickListener so
 * the caller can supply it.
 */
package com.melremex.ai.module.create.video.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.create.video.entity.PromptsData
import com.melremex.ai.module.create.video.entity.PromptsTypeData
import com.melremex.ai.module.create.video.track.VideoTrackManager
import com.melremex.ai.module.res.R
import com.ws.libs.utils.corners
import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf

/**
 * Only the two-argument constructor exists, so creating this view needs an AttributeSet.
 */
class PromptsLayout(context: Context, attributeSet: AttributeSet) :
    LinearLayoutCompat(context, attributeSet) {

    var onViewClickListener: ((View, PromptsData) -> Unit)? = null
    /**
     * The Boolean is true when no data is stored and false when the view reshuffles by itself.
     */
    var onRefreshClickListener: ((View, Boolean) -> Unit)? = null

    /**
     * Holds the last non-null set passed to initPrompts; a null call leaves it unchanged.
     */
    private var data: PromptsTypeData? = null

    private fun initTextView(data: PromptsData): TextView {
        return TextView(context).apply {
            textSize = 11f
            setTextColor(ContextCompat.getColor(context, R.color.textWhiteTertiary))
            setBackgroundResource(R.color.fillLight8)
            corners(radius = getDpf(12))
            setPadding(getDp(10), getDp(10), getDp(10), getDp(10))
            onLightClickListener {
                // Tracking runs before the listener and uses an empty title when the title is
                // null.
                VideoTrackManager.promptClick(data.title?:"", "melremex_text_to_video")
                onViewClickListener?.invoke(it, data)
            }
        }
    }

    private fun initRefreshView(): ImageView {
        return ImageView(context).apply {
            setImageResource(R.drawable.ic_home_prompts_refresh)
            setBackgroundResource(R.color.fillLight8)
            corners(radius = getDpf(12))
            setPadding(getDp(10), getDp(10), getDp(10), getDp(10))
            onLightClickListener {
                VideoTrackManager.promptChangeClick("melremex_text_to_video")
                if (data == null) {
                    onRefreshClickListener?.invoke(this, true)
                } else {
                    onRefreshClickListener?.invoke(this, false)
                    // The listener is called before the rebuild, which removes this very button
                    // and adds a new one.
                    refreshPrompts()
                }
            }
        }
    }

    private fun addRefreshView() {
        initRefreshView().apply {
            // A 36dp square, 8dp after the last chip and 12dp from the end.
            addView(this, LayoutParams(getDp(36), getDp(36)).apply {
                marginStart = getDp(8)
                marginEnd = getDp(12)
            })
        }
    }

    fun initPrompts(promptsTypeData: PromptsTypeData?) {
        this.removeAllViews()
        promptsTypeData?.let {
            this.data = promptsTypeData
            // shuffled() returns a randomly ordered copy and take(4) keeps at most four, e.g. two
            // prompts give two chips; the first chip gets a 12dp start margin and the rest get
            // 8dp.
            promptsTypeData.videoText.shuffled().take(4).forEachIndexed { index, promptsData ->
                if (index == 0) {
                    addView(initTextView(promptsData).apply {
                        text = promptsData.title
                    }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                        marginStart = getDp(12)
                    })
                } else {
                    addView(initTextView(promptsData).apply {
                        text = promptsData.title
                    }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                        marginStart = getDp(8)
                    })
                }
            }
        }
        // Added even when the data is null, so the user can still ask for a load.
        addRefreshView()
    }

    fun refreshPrompts() {
        // Each call makes a new random pick from the stored data, which may repeat the previous
        // four.
        initPrompts(data)
    }
}
