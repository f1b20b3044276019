package com.melremex.ai.module.common.widget.recycler.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType
import com.melremex.ai.module.common.base.view.inflateBinding
import com.melremex.ai.module.common.widget.recycler.list.ListAdapter

/**
 * A list adapter with one row type. Each row inflates the binding that [inflate] returns (by
 * default the [bindingClass] given, else the one named as its type argument) and is filled by `onBindView`, written either as
 * `VB.onBindView(item, position)` or `onBindView(binding, item, position)`, or by overriding
 * [bindHolder].
 */
abstract class BindAdapter<T, VB : ViewBinding>(private val bindingClass: Class<VB>? = null) :
    ListAdapter<T, BindViewHolder<VB>>() {

    /** The binding's inflate function, usually `XBinding::inflate`. */
    open fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> VB {
        val bindingClass = checkNotNull(bindingClass ?: typeArgumentBinding()) { "${javaClass.name} names no binding" }
        return { inflater, parent, attachToParent -> bindingClass.inflateBinding(inflater, parent, attachToParent) }
    }

    /** The binding a subclass names as its type argument, `object : BindAdapter<T, XBinding>()`. */
    @Suppress("UNCHECKED_CAST")
    private fun typeArgumentBinding(): Class<VB>? = generateSequence<Class<*>>(javaClass) { it.superclass }
        .map { it.genericSuperclass }.filterIsInstance<ParameterizedType>()
        .firstOrNull { it.rawType == BindAdapter::class.java }?.actualTypeArguments?.get(1) as? Class<VB>

    open fun VB.onBindView(item: T, position: Int) {}

    @Suppress("INAPPLICABLE_JVM_NAME")
    @JvmName("onBindViewOf")
    open fun onBindView(binding: VB, item: T, position: Int) {
        binding.onBindView(item, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewBindViewHolder<VB> =
        ViewBindViewHolder(inflate()(LayoutInflater.from(parent.context), parent, false))

    override fun bindHolder(holder: BindViewHolder<VB>, item: T, position: Int) {
        onBindView(holder.binding, item, position)
    }

    /** The list this adapter is attached to, while it is. */
    var recyclerView: RecyclerView? = null
        private set

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    /** The holder of a binding row, also used by adapters of their own. */
    class ViewBindViewHolder<VB : ViewBinding>(binding: VB) : BindViewHolder<VB>(binding)
}
