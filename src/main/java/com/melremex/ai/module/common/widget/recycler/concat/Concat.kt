package com.melremex.ai.module.common.widget.recycler.concat

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView

/** An adapter of one fixed row: [view]. */
private class SingleViewAdapter(private val view: View) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = 1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        (view.parent as? ViewGroup)?.removeView(view)
        return object : RecyclerView.ViewHolder(view) {}
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
}

/** [adapter]'s rows with [head] before them and [foot] after them, when given. */
fun concat(adapter: RecyclerView.Adapter<*>, head: View? = null, foot: View? = null): ConcatAdapter =
    ConcatAdapter(listOfNotNull(head?.let(::SingleViewAdapter), adapter, foot?.let(::SingleViewAdapter)))

/** This adapter's rows followed by one row for each of [foots]. */
fun RecyclerView.Adapter<*>.concatFoots(vararg foots: View): ConcatAdapter =
    ConcatAdapter(listOf(this) + foots.map(::SingleViewAdapter))
