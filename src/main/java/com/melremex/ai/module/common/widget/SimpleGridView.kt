/*
 * Shows a list as a grid on a RecyclerView, with the column count and gaps taken from XML
 * attributes and applied by a GridLayoutManager and an item decoration. Callers subclass Adapter
 * to supply the item layout, data and binding, then pass it to bind, which wraps it in
 * SimpleAdapter. SimpleAdapter holds the selected position. When the selection changes, it redraws
 * the old and new items with a payload, and it turns clicks into selection changes plus an
 * optional callback. ViewHolder offers setters that look views up by id and skip missing ones.
 */
package com.melremex.ai.module.common.widget

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melremex.ai.module.common.R

import kotlin.jvm.JvmOverloads

class SimpleGridView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.SimpleGridView, defStyleAttr, 0)

        // When an attribute is absent, the grid has one column and no spacing.
        val numColumns = array.getInt(R.styleable.SimpleGridView_android_numColumns, 1)
        val horizontalSpacing = array.getDimensionPixelSize(R.styleable.SimpleGridView_android_horizontalSpacing, 0)
        val verticalSpacing = array.getDimensionPixelSize(R.styleable.SimpleGridView_android_verticalSpacing, 0)

        layoutManager = GridLayoutManager(context, numColumns)
        // Spacing only between columns and between rows, never on the outer edges
        addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                val pos = parent.getChildAdapterPosition(view)
                // With 3 columns, position 4 gives 4 % 3 = 1, so it gets a left gap, and 4 / 3 =
                // 1, so it also gets a top gap; position 3 (first column, second row) gets only
                // the top gap.
                if (pos % numColumns == 0) {
                    outRect.right = 0
                    outRect.left = 0
                } else {
                    outRect.right = 0
                    outRect.left = horizontalSpacing
                }
                if (pos / numColumns > 0) {
                    outRect.top = verticalSpacing
                } else {
                    outRect.top = 0
                }
            }
        })

        // Recycled only after the values the decoration needs have been copied into locals.
        array.recycle()
    }

    /**
     * Wraps an Adapter and owns the selection; a negative selectedPosition means nothing is
     * selected.
     */
    class SimpleAdapter<T>(val adapter: Adapter<T>, private val itemClickCallback: OnItemClickListener<T>? = null) :
        RecyclerView.Adapter<ViewHolder>() {
        var selectedPosition: Int = 0
            set(value) {
                // Only a real change notifies, and then the previous and the new item both get the
                // updateSelected payload so the partial bind below refreshes just their selected
                // state; negative positions are never notified.
                if (field != value) {
                    if (field >= 0) {
                        notifyItemChanged(field, "updateSelected")
                    }
                    field = value

                    if (field >= 0) {
                        notifyItemChanged(field, "updateSelected")
                    }
                }
            }

        override fun getItemCount(): Int = adapter.data.size

        fun getItem(position: Int): T = adapter.getItem(position)

        fun getSelectedItem(): T? {
            return adapter.data.getOrNull(selectedPosition)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(adapter.itemLayoutResId, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // When the Adapter is not selectable, bindView receives -1 as the selected position
            // and the item view's selected flag is left alone.
            if (adapter.isSelectable()) {
                holder.itemView.isSelected = (selectedPosition == position)
                adapter.bindView(adapter.getItem(position), position, selectedPosition, holder)
            } else {
                adapter.bindView(adapter.getItem(position), position, -1, holder)
            }

            // The position is read at click time rather than captured here, so it follows items
            // that have moved; a click sets the selection even for a non-selectable Adapter, then
            // calls the callback.
            holder.itemView.setOnClickListener {
                val pos = holder.bindingAdapterPosition
                selectedPosition = pos
                itemClickCallback?.onItemClick(adapter.getItem(pos), pos)
            }
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
            // An empty payload list means a full rebind; any payload, such as the selection
            // setter's, updates only the item view's selected flag and does not call bindView.
            if (payloads.isEmpty()) {
                super.onBindViewHolder(holder, position, payloads)
            } else {
                if (adapter.isSelectable()) {
                    holder.itemView.isSelected = (selectedPosition == position)
                }
            }
        }
    }

    /**
     * The wrapper reads data directly, so its size is the number of items shown.
     */
    abstract class Adapter<T>(@get:LayoutRes internal val itemLayoutResId: Int, internal val data: List<T>) {
        fun getItem(position: Int): T = data[position]

        open fun isSelectable(): Boolean = true

        abstract fun bindView(item: T, position: Int, selectedPosition: Int, holder: ViewHolder)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @Suppress("UNCHECKED_CAST")
        fun <T> getView(@IdRes viewId: Int): T? {
            return itemView.findViewById<View>(viewId) as T?
        }

        fun setText(@IdRes viewId: Int, text: String) {
            val textView: TextView? = getView(viewId)
            textView?.text = text
        }

        fun setVisible(@IdRes viewId: Int, visible: Boolean) {
            val view: View? = getView(viewId)
            view?.visibility = if (visible) View.VISIBLE else View.GONE
        }

        fun setImageResource(@IdRes viewId: Int, @DrawableRes resId: Int) {
            val imageView: ImageView? = getView(viewId)
            imageView?.setImageResource(resId)
        }

        fun setImageDrawable(@IdRes viewId: Int, drawable: Drawable?) {
            val imageView: ImageView? = getView(viewId)
            imageView?.setImageDrawable(drawable)
        }
    }

    fun interface OnItemClickListener<T> {
        fun onItemClick(item: T, position: Int)
    }

    /**
     * The selection is set after the wrapper is attached; since it starts at 0, binding with 0
     * sends no notification and the first bind marks position 0 directly.
     */
    fun <T> bind(adapter: Adapter<T>, selectedPosition: Int = 0) {
        val simpleAdapter = SimpleAdapter(adapter)
        this.adapter = simpleAdapter
        simpleAdapter.selectedPosition = selectedPosition
    }

    fun <T> bind(adapter: Adapter<T>, selectedPosition: Int = 0, itemClickCallback: OnItemClickListener<T>? = null) {
        this.adapter = SimpleAdapter(adapter, itemClickCallback)
        (this.adapter as? SimpleAdapter<T>)?.selectedPosition = selectedPosition
    }

    /**
     * Returns null when no SimpleAdapter is attached or the selected position lies outside the
     * data.
     */
    fun <T> getSelectedItem(): T? {
        return (adapter as? SimpleAdapter<T>)?.getSelectedItem()
    }

    /**
     * Does nothing unless a SimpleAdapter is attached.
     */
    fun setSelectedPosition(selectedPosition: Int) {
        (adapter as? SimpleAdapter<*>)?.selectedPosition = selectedPosition
    }
}
