package com.melremex.ai.module.create.video.ui

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf

import com.melremex.ai.module.common.base.BaseFragment
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.create.video.adapter.CameraControlAdapter
import com.melremex.ai.module.create.video.databinding.FragmentAdvancedCameraControlBinding
import com.melremex.ai.module.create.video.entity.CameraControl

/**
 * Android recreates fragments through the no-arg constructor; the secondary constructor keeps data
 * in the arguments, which a recreated instance gets back.
 */
class AdvancedCameraControlFragment() :
    BaseFragment() {

    // The provider is registered as the view provider and also backs the binding delegate
    private val binding: FragmentAdvancedCameraControlBinding by ViewBindingProvider(
        FragmentAdvancedCameraControlBinding::class.java
    ).also { setViewProvider(it) }

    @Suppress("UNCHECKED_CAST")
    private val data: List<CameraControl>? get() = arguments?.getSerializable("data") as? List<CameraControl>

    constructor(data: List<CameraControl>) : this() {
        arguments = bundleOf("data" to ArrayList(data))
    }

    private fun initGridView() {
        // With null data the grid gets an adapter over an empty list.
        val adapter = CameraControlAdapter(requireContext(), data ?: emptyList())
        binding.gvAdvanceCameraControl.adapter = adapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The grid is built only after super.onViewCreated, once the view exists.
        initGridView()
    }
}
