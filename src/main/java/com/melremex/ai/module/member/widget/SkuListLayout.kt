/*
 * Rebuilds a column of text rows from SKU details: title and price on the first line, then
 * description and discount text on their own lines. The selection lives only in each child's
 * selected state, which the row background can render. Every change, whether from a tap or from
 * setData, is reported to the listener.
 */
package com.melremex.ai.module.member.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.setPadding
import com.melremex.ai.module.member.R
import com.melremex.ai.module.member.entity.SkuDetailsData

/** The SKUs of a purchase page, one row each; one is selected at a time. */
class SkuListLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Null until set; selections made before then still mark the views but are reported to no one.
     */
    private var onSelectSkuChanged: ((Int, Boolean) -> Unit)? = null

    init {
        orientation = VERTICAL
    }

    /** [listener] gets the selected position and whether the user tapped it. */
    fun setOnSelectSkuChanged(listener: (Int, Boolean) -> Unit) {
        onSelectSkuChanged = listener
    }

    /** Shows [list] on [bgRes] rows and selects [selectIndex]. */
    fun setData(list: List<SkuDetailsData>, selectIndex: Int = 0, bgRes: Int) {
        removeAllViews()
        list.forEachIndexed { index, sku ->
            addView(TextView(context).apply {
                setPadding(resources.getDimensionPixelSize(R.dimen.member_sku_padding))
                setBackgroundResource(bgRes)
                setTextColor(context.getColor(R.color.white))
                // Title and price share the first line, separated by two spaces. Null parts are
                // dropped, and so are empty description or discount lines, so a SKU with only a
                // title shows one line.
                text = listOfNotNull(
                    listOfNotNull(sku.title, sku.price).joinToString("  "),
                    sku.description?.takeIf { it.isNotEmpty() },
                    sku.discountText?.takeIf { it.isNotEmpty() }
                ).joinToString("\n")
                // index is captured per row, so a tap reports that row's own position.
                setOnClickListener { select(index, true) }
            }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                topMargin = resources.getDimensionPixelSize(R.dimen.member_sku_padding) / 2
            })
        }
        // The initial selection is reported with byUser false, so the listener can tell it from a
        // tap. An index outside the list selects no row but is still reported.
        select(selectIndex, false)
    }

    private fun select(index: Int, byUser: Boolean) {
        // Only the child at index is selected; every other child is cleared.
        children.forEachIndexed { i, view -> view.isSelected = i == index }
        onSelectSkuChanged?.invoke(index, byUser)
    }
}
