/*
 * Shows one image in a full-height bottom sheet. show() puts a FrameShowBean in the fragment
 * arguments, and the lazy data property reads it back. onInitialize sizes the image view from the
 * bean's width and height, loads its signed URL with Glide and shows the tag. A tap anywhere
 * closes the sheet. onStart then forces the sheet open.
 */
package com.melremex.ai.module.inspiration.dialog

import android.os.Build
import android.os.Bundle
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.dialog.BaseBottomSheetDialog
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.home.databinding.DialogFrameBinding
import com.melremex.ai.module.inspiration.widget.FrameSizeCalculator
import com.melremex.ai.module.res.R
import com.ws.libs.utils.corners
import com.ws.libs.utils.dpf

class FrameShowDialog : BaseBottomSheetDialog() {

    companion object {
        private const val KEY_DATA = "key_data"

        fun show(fm: FragmentManager, data: FrameShowBean) {
            val d = FrameShowDialog()
            d.arguments = Bundle().apply {
                // Keeping the bean in arguments instead of a field lets it survive when the system
                // recreates the fragment.
                putSerializable(KEY_DATA, data)
            }
            d.show(fm, "FrameShowDialog")
        }
    }

    private val _binding = ViewBindingProvider(DialogFrameBinding::class.java)
    private val binding: DialogFrameBinding  by _binding

    /**
     * Read on first access. API 33 and later use the type-checked getSerializable overload, and
     * older versions cast the result. The value is null if no arguments were set.
     */
    val data: FrameShowBean? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            arguments?.getSerializable(KEY_DATA, FrameShowBean::class.java)
        }else{
            arguments?.getSerializable(KEY_DATA) as FrameShowBean?
        }
    }

    init {
        setViewProvider(_binding)
    }

    override fun onInitialize() {
        // The calculator is set before update so that update uses it to derive the view size.
        binding.blIvFrame.setCalculator(FrameSizeCalculator())
        // If size metadata is missing, both dimensions fall back to 0.
        binding.blIvFrame.update(data?.data?.metaInfo?.image?.width?:0, data?.data?.metaInfo?.image?.height ?: 0, 1)

        binding.blIvFrame.corners(16.dpf)
        // A null signUrl makes Glide show the error drawable, so the view never stays empty.
        Glide.with(this).load(data?.data?.signUrl)
            .placeholder(R.drawable.ic360_audio)
            .error(R.drawable.ic360_audio).into(binding.blIvFrame)

        binding.tvFrameName.text = data?.tag

        // The click listener sits on the root, so a tap on the image also dismisses.
        binding.root.onLightClickListener {
            dismiss()
        }
    }


    override fun onStart() {
        super.onStart()
        if (dialog is BottomSheetDialog){
            val bottomSheetLayout = getBottomSheetLayout()

            val behavior = BottomSheetBehavior.from(bottomSheetLayout)
            behavior.state =  BottomSheetBehavior.STATE_EXPANDED
            // With skipCollapsed set, dragging down hides the sheet instead of stopping at the
            // peek height.
            behavior.skipCollapsed= true

            // Safe calls are used because getBottomSheetLayout may return null.
            bottomSheetLayout?.layoutParams?.height =   ViewGroup.LayoutParams.MATCH_PARENT
        }

    }
}
