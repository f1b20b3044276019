/*
 * Wraps a plain function as a LiveData observer whose equality and hash come from the wrapped
 * function, so two wrappers around the same function object compare equal and hash alike.
 */
package com.melremex.ai.module.photo.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 将函数包装为 LiveData 观察者，按包装的函数判断相等
 */
@Suppress("KotlinRedundantDiagnosticSuppress")
internal class FunctionObserver(private val function: (Any?) -> Unit): Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Only an object that is both an Observer and a FunctionAdapter can be equal; the function
        // delegates are then compared.
        return if (other !is Observer<*> || other !is FunctionAdapter)
            false
        else getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode() = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) { function.invoke(value) }
}
