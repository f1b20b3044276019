package com.melremex.ai.module.common.base.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

/** View models shared by the whole app: one instance per class for the process's lifetime. */
object AppViewModelProvider {

    private val provider by lazy { ViewModelProvider(ViewModelStore(), ViewModelProvider.NewInstanceFactory()) }

    fun <T : ViewModel> getViewModel(modelClass: Class<T>): T = provider[modelClass]
}
