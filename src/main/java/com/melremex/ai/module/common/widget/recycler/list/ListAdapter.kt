package com.melremex.ai.module.common.widget.recycler.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.melremex.ai.module.common.base.view.inflateBinding
import com.melremex.ai.module.common.widget.recycler.binding.BindViewHolder

/**
 * An adapter over a list it owns. Given a binding class, it makes [BindViewHolder]s of it itself
 * and a subclass only fills them in [bindHolder]; otherwise the subclass makes its own holders.
 */
abstract class ListAdapter<T, VH : RecyclerView.ViewHolder>(
    private val bindingClass: Class<out ViewBinding>? = null
) : RecyclerView.Adapter<VH>() {

    /** The items shown, in order. */
    @get:JvmName("currentList")
    val currentList: MutableList<T> = mutableListOf()

    fun getCurrentList(): MutableList<T> = currentList

    /** Replaces all items; null clears the list. */
    fun submitList(list: List<T>?) {
        val items = list.orEmpty().toList()
        currentList.clear()
        currentList.addAll(items)
        notifyDataSetChanged()
    }

    fun setItem(index: Int, item: T) {
        currentList[index] = item
        notifyItemChanged(index)
    }

    fun addItem(item: T) {
        currentList.add(item)
        notifyItemInserted(currentList.size - 1)
    }

    fun addItems(items: List<T>) {
        val start = currentList.size
        currentList.addAll(items)
        notifyItemRangeInserted(start, items.size)
    }

    /** Inserts [items] at [position]. */
    fun addItems(position: Int, items: List<T>) {
        currentList.addAll(position, items)
        notifyItemRangeInserted(position, items.size)
    }

    fun removeItem(position: Int) {
        currentList.removeAt(position)
        notifyItemRemoved(position)
    }

    /** Removes [item] if it is in the list. */
    fun removeItem(item: T) {
        val position = currentList.indexOf(item)
        if (position >= 0) removeItem(position)
    }

    override fun getItemCount(): Int = currentList.size

    open fun bindHolder(holder: VH, item: T, position: Int) {}

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val bindingClass = checkNotNull(bindingClass) { "${javaClass.name} makes no view holders" }
        return BindViewHolder(bindingClass.inflateBinding(LayoutInflater.from(parent.context), parent, false)) as VH
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        bindHolder(holder, currentList[position], position)
    }
}

/** The position of [item] in the adapter's list, or -1. */
fun <T> ListAdapter<T, *>.getPosition(item: T): Int = currentList.indexOf(item)
