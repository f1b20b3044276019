/*
 * A bottom sheet showing invite-share rules that closes only through its confirm button.
 * Swipe-to-close and cancel are switched off through the base-class overrides, and onStart keeps
 * the sheet fully expanded and not draggable.
 */
package com.melremex.ai.module.home.widget

import android.app.Dialog
import android.view.View
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.dialog.BaseBottomSheetDialog
import com.melremex.ai.module.home.databinding.DialogInviteShareRuleBinding

class InviteShareRuleBottomSheet: BaseBottomSheetDialog(){
    private val provider = ViewBindingProvider(DialogInviteShareRuleBinding::class.java)
    private val binding by provider

    init {
        setViewProvider(provider)
    }

    override fun onInitialize() {
        binding.tvButtonSure.setOnClickListener {
            // dismissAllowingStateLoss avoids an exception if state has already been saved.
            dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        // The !! throws if the dialog has no view with design_bottom_sheet.
        dialog?.let { dialog: Dialog ->
            val tempBottomSheet: View =
                dialog.findViewById<View>(R.id.design_bottom_sheet)!!
            val bottomSheetBehavior = BottomSheetBehavior.from(tempBottomSheet)
            bottomSheetBehavior.isDraggable = false
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun isCanSlideClose(): Boolean {
        return false
    }

    override fun getCanceled(): Boolean {
        return false
    }
}
