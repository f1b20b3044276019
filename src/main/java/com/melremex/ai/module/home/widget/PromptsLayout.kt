/*
 * Fills the layout with up to five randomly ordered prompt chips, taking video or image prompts
 * according to a stored home prompt type. A refresh button is added when there are more than five
 * prompts or when no data is given. Tapping refresh is tracked, calls onRefreshClickListener with
 * the current data, and reshuffles if data is set. Tapping a chip tracks its title and passes its
 * PromptsData to onViewClickListener. Both listeners are read at click time, so they can be set
 * after initPrompts.
 */
package com.melremex.ai.module.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.create.video.entity.PromptsData
import com.melremex.ai.module.home.entity.PromptsTypeData
import com.melremex.ai.module.home.track.NewHomeTrackManager
import com.melremex.ai.module.res.R
import com.ws.libs.utils.corners
import com.ws.libs.utils.dp
import com.ws.libs.utils.dpf

class PromptsLayout(context: Context, attributeSet: AttributeSet) :
    LinearLayoutCompat(context, attributeSet) {

    /**
     * Holds the last non-null data passed in. A null call keeps the earlier value, so a later
     * refresh click reshuffles the old prompts.
     */
    private var data: PromptsTypeData? = null

    fun initPrompts(promptsData: PromptsTypeData?) {
        this.removeAllViews()
        if (promptsData != null) {
            data = promptsData
            // Type 1 picks videoText; any other value picks imageText.
            val list = if (MMKVManger.getHomePromptType() == 1) {
                promptsData.videoText
            } else {
                promptsData.imageText
            }
            val shuffledList = list.shuffled()
            // take stops at the list size. For example, 3 prompts give 3 chips, and 8 prompts give
            // 5 chips plus the refresh button.
            shuffledList.take(minOf(5, shuffledList.size)).forEachIndexed { index, item ->
                if (index == 0) {
                    addView(initTextView(item).apply {
                        text = item.title
                    })
                } else {
                    addView(initTextView(item).apply {
                        this.text = item.title
                    }, LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
                    ).apply {
                        this.marginStart = 8.dp
                    })
                }
            }
            if (shuffledList.size > 5) {
                addRefreshView()
            }
        } else {
            // With no data only the refresh button shows; its click passes null to
            // onRefreshClickListener and skips the local reshuffle.
            addRefreshView()
        }

    }

    fun refreshPrompts() {
        initPrompts(data)
    }

    private fun addRefreshView() {
        addView(initRefreshView(), LayoutParams(36.dp, 36.dp).apply {
            this.marginStart = 8.dp
        })
    }

    private fun initRefreshView(): ImageView {
        return ImageView(context).apply {
            setImageResource(R.drawable.ic_home_prompts_refresh)
            setBackgroundResource(R.color.fillLight8)
            corners(12.dpf)
            setPadding(8.dp, 8.dp, 8.dp, 8.dp)
            onLightClickListener {
                NewHomeTrackManager.promptChangeClick()
                // The listener runs before the reshuffle, which removes all views, this button
                // included, and rebuilds them.
                onRefreshClickListener?.invoke(it, data)
                if (data != null) {
                    refreshPrompts()
                }
            }
        }
    }

    private fun initTextView(data: PromptsData): TextView {
        return TextView(context).apply {
            textSize = 11f
            setTextColor(ContextCompat.getColor(this.context, R.color.textWhiteTertiary))
            setBackgroundResource(R.color.fillLight8)
            corners(12.dpf)
            setPadding(10.dp, 10.dp, 10.dp, 10.dp)

            onLightClickListener {
                NewHomeTrackManager.promptClick(data.title ?: "")
                onViewClickListener?.invoke(it, data)
            }
        }
    }

    var onViewClickListener: ((View, PromptsData) -> Unit)? = null
    var onRefreshClickListener: ((View, PromptsTypeData?) -> Unit)? = null

}
