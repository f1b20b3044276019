/*
 * Shows camera-control options in a grid and passes the item and position that the adapter reports
 * to a callback supplied by the caller.
 */
package com.melremex.ai.module.create.video.ui

import com.melremex.ai.module.common.base.BaseFragment
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.create.video.adapter.CameraControlAdapter
import com.melremex.ai.module.create.video.databinding.FragmentBaseCameraControlBinding
import com.melremex.ai.module.create.video.entity.CameraControl

class BaseCameraControlFragment() :
    BaseFragment() {

    // The provider is registered as the view provider and also backs the binding delegate
    private val binding: FragmentBaseCameraControlBinding by ViewBindingProvider(
        FragmentBaseCameraControlBinding::class.java
    ).also { setViewProvider(it) }

    /**
     * Passed to the adapter unchanged; -1 is the default when no selection is given.
     */
    private var selected: Int? = -1
    private var selectCallBack: (CameraControl, Int) -> Unit = { _, _ -> }
    private var data: List<CameraControl>? = null

    /**
     * The values live only in fields, so an instance made through the no-arg constructor keeps
     * null data, -1 and a no-op callback.
     */
    constructor(
        data: List<CameraControl>?,
        selected: Int? = -1,
        selectCallBack: (CameraControl, Int) -> Unit = { _, _ -> }
    ) : this() {
        this.data = data
        this.selected = selected
        this.selectCallBack = selectCallBack
    }

    private fun initGridView() {
        // Null data gives an empty grid, and the lambda reads selectCallBack at the moment a click
        // arrives.
        val adapter = CameraControlAdapter(requireContext(), data ?: emptyList(), selected) { item, pos ->
            selectCallBack.invoke(item, pos)
        }
        binding.gvBaseCameraControl.adapter = adapter
    }

    override fun initView() {
        super.initView()
        initGridView()
    }

}
