package com.melremex.ai.module.common.widget.button

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melremex.ai.module.res.R
import com.ws.libs.utils.getDp

/**
 * A titled row of options of which one is chosen: [config] sets the title, the options and the
 * one chosen at first (none for a position outside the list); a tap chooses an option and hands
 * its index and the option to the listener.
 */
class GroupSelectButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val titleView = TextView(context)
    private val row = LinearLayout(context)
    private var options: List<GroupSelectButtonOption> = emptyList()

    var selectedPosition = -1
        private set

    init {
        orientation = VERTICAL
        titleView.setTextColor(ContextCompat.getColor(context, R.color.textWhiteSecondary))
        addView(titleView)
        addView(row)
    }

    fun config(
        title: String,
        optionList: List<GroupSelectButtonOption>,
        defaultPosition: Int = 0,
        onSelect: (index: Int, option: GroupSelectButtonOption) -> Unit,
    ) {
        titleView.text = title
        options = optionList
        row.removeAllViews()
        optionList.forEachIndexed { index, option ->
            row.addView(TextView(context).apply {
                text = option.text
                gravity = Gravity.CENTER
                setPadding(getDp(12), getDp(8), getDp(12), getDp(8))
                setTextColor(ContextCompat.getColor(context, R.color.white))
                option.drawableId?.let { setCompoundDrawablesWithIntrinsicBounds(0, it, 0, 0) }
                setOnClickListener {
                    select(index)
                    onSelect(index, option)
                }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        select(defaultPosition)
    }

    private fun select(position: Int) {
        selectedPosition = position
        for (i in 0 until row.childCount) {
            row.getChildAt(i).apply {
                isSelected = i == position
                setBackgroundColor(ContextCompat.getColor(context, if (i == position) R.color.brandNormal else R.color.transparent))
            }
        }
    }
}
