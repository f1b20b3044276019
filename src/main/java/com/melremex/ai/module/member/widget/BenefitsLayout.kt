/*
 * Stacks one TextView per benefit. Each call to setData rebuilds them all, putting the level's
 * icon at the start of each line and joining the benefit's value, unit and description texts.
 */
package com.melremex.ai.module.member.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.melremex.ai.module.common.entity.BenefitData
import com.melremex.ai.module.common.entity.getText
import com.melremex.ai.module.member.R

/** The benefits of a membership level, one line each behind the level's icon. */
class BenefitsLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun setData(list: List<BenefitData>, iconRes: Int) {
        // Clearing first keeps repeated calls from appending rows; an empty list leaves the layout
        // empty.
        removeAllViews()
        list.forEach { benefit ->
            addView(TextView(context).apply {
                setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
                compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.member_sku_padding) / 2
                setTextColor(context.getColor(R.color.textWhiteTertiary))
                // Empty parts are dropped before joining, so value "100", an empty unit and
                // description "credits" give "100 credits" with a single space.
                text = listOf(benefit.valueI18n.getText(), benefit.unitI18n.getText(), benefit.descI18n.getText())
                    .filter { it.isNotEmpty() }.joinToString(" ")
            })
        }
    }
}
