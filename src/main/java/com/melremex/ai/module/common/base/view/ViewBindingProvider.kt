package com.melremex.ai.module.common.base.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KClass

/**
 * Holds the binding of a screen. The host (activity, fragment or dialog base class) is handed the
 * provider through `setViewProvider` and inflates it when it creates its view; the screen reads
 * the binding through this lazy delegate from then on.
 */
class ViewBindingProvider<T : ViewBinding>(private val bindingClass: Class<T>) : Lazy<T> {

    constructor(bindingClass: KClass<T>) : this(bindingClass.java)

    private var binding: T? = null

    /** Inflates a new binding, which replaces the previous one (a fragment's view is made anew). */
    fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): T =
        bindingClass.inflateBinding(inflater, parent, attachToParent).also { binding = it }

    override val value: T
        get() = binding ?: error("${bindingClass.simpleName} is read before its host created the view")

    override fun isInitialized(): Boolean = binding != null
}

/** Calls the generated static `inflate(LayoutInflater, ViewGroup, boolean)` of a binding class. */
internal fun <T : ViewBinding> Class<T>.inflateBinding(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean
): T {
    val method = getMethod(
        "inflate",
        LayoutInflater::class.java,
        ViewGroup::class.java,
        Boolean::class.javaPrimitiveType
    )
    return cast(method.invoke(null, inflater, parent, attachToParent))!!
}
