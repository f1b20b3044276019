/*
 * Subclasses name their binding and view model only as type arguments; both are created from them
 * by reflection.
 */
package com.melremex.ai.module.common.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import java.lang.reflect.ParameterizedType

/**
 * An activity whose binding and view model classes are its type arguments. [initData] runs after
 * [initView], before [initObserve].
 */
abstract class BaseViewModelActivity<VB : ViewBinding, VM : ViewModel> : BaseActivity() {

    /**
     * Read from the direct superclass, so a subclass must extend this class itself with concrete
     * type arguments.
     */
    private val typeArguments =
        (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments

    /**
     * Registered while properties initialise, before onCreate, so BaseActivity inflates it as the
     * content view.
     */
    @Suppress("UNCHECKED_CAST")
    protected val binding: VB by ViewBindingProvider(typeArguments[0] as Class<VB>).also { setViewProvider(it) }

    @Suppress("UNCHECKED_CAST")
    protected val viewModel: VM by lazy { ViewModelProvider(this)[typeArguments[1] as Class<VM>] }

    override fun initView() {
        super.initView()
        initData()
    }

    open fun initData() {}
}
