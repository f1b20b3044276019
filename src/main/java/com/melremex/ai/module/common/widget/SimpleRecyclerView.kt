/*
 * Reads the orientation and the matching spacing attribute once at construction, then sets a
 * LinearLayoutManager and adds an item decoration for the gaps. bind wraps the caller's Adapter
 * (layout id, data list, bindView) in SimpleAdapter, which inflates the rows, passes each one to
 * bindView with the current selection, and on a tap moves the selection and reports the item. A
 * selection change rebinds only the old and new rows with a payload, which updates just isSelected
 * on them.
 */
package com.melremex.ai.module.common.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melremex.ai.module.common.R

/**
 * A RecyclerView that lays its items out in one row or column (android:orientation, vertical by
 * default) with android:horizontalSpacing or android:verticalSpacing between them, and keeps one
 * item selected, as [SimpleGridView] does for grids.
 */
class SimpleRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.SimpleRecyclerView, defStyleAttr, 0)
        val orientation = array.getInt(R.styleable.SimpleRecyclerView_android_orientation, VERTICAL)
        val spacing = if (orientation == HORIZONTAL) {
            array.getDimensionPixelSize(R.styleable.SimpleRecyclerView_android_horizontalSpacing, 0)
        } else {
            array.getDimensionPixelSize(R.styleable.SimpleRecyclerView_android_verticalSpacing, 0)
        }
        array.recycle()
        layoutManager = LinearLayoutManager(context, orientation, false)
        // Spacing only between items, never before the first
        addItemDecoration(object : ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
                // Position 0 gets no offset; every later item gets spacing on its left or top
                // side, so spacing 8 gives 0, 8, 8 and so on.
                val first = parent.getChildAdapterPosition(view) == 0
                if (orientation == HORIZONTAL) outRect.left = if (first) 0 else spacing
                else outRect.top = if (first) 0 else spacing
            }
        })
    }

    class SimpleAdapter<T>(val adapter: Adapter<T>, private val itemClickCallback: OnItemClickListener<T>? = null) :
        RecyclerView.Adapter<ViewHolder>() {
        /** A negative value means no selection. */
        var selectedPosition: Int = 0
            set(value) {
                if (field != value) {
                    // Both the old and the new row are notified with the payload, so the partial
                    // bind only flips isSelected; an equal value notifies nothing, and a negative
                    // value is never notified.
                    if (field >= 0) notifyItemChanged(field, "updateSelected")
                    field = value
                    if (field >= 0) notifyItemChanged(field, "updateSelected")
                }
            }

        override fun getItemCount(): Int = adapter.data.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(LayoutInflater.from(parent.context).inflate(adapter.itemLayoutResId, parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.itemView.isSelected = selectedPosition == position
            adapter.bindView(adapter.data[position], position, selectedPosition, holder)
            holder.itemView.setOnClickListener {
                // The position is read at tap time rather than captured at bind, since rows can
                // move without being rebound.
                val pos = holder.bindingAdapterPosition
                selectedPosition = pos
                itemClickCallback?.onItemClick(adapter.data[pos], pos)
            }
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
            // Empty payloads fall through to the full bind; any payload counts as a selection
            // change and only updates isSelected, leaving what bindView set as it was.
            if (payloads.isEmpty()) super.onBindViewHolder(holder, position, payloads)
            else holder.itemView.isSelected = selectedPosition == position
        }
    }

    abstract class Adapter<T>(@get:LayoutRes internal val itemLayoutResId: Int, internal val data: List<T>) {
        abstract fun bindView(item: T, position: Int, selectedPosition: Int, holder: ViewHolder)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun getView(@IdRes viewId: Int): View? = itemView.findViewById(viewId)

        fun setText(@IdRes viewId: Int, text: String) {
            (getView(viewId) as? TextView)?.text = text
        }
    }

    fun interface OnItemClickListener<T> {
        fun onItemClick(item: T, position: Int)
    }

    fun <T> bind(adapter: Adapter<T>, selectedPosition: Int = 0, itemClickCallback: OnItemClickListener<T>? = null) {
        val simpleAdapter = SimpleAdapter(adapter, itemClickCallback)
        this.adapter = simpleAdapter
        // The selection is set after the adapter is attached, so a value other than 0 notifies the
        // rows; 0 changes nothing, since the field already starts at 0.
        simpleAdapter.selectedPosition = selectedPosition
    }
}
