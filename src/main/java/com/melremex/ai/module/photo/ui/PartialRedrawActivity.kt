/*
 * Screen that hosts the partial-redraw fragment under an immersive toolbar. It passes its launch
 * extras to that fragment, and it asks for confirmation before leaving while the fragment reports
 * unsaved changes.
 */
package com.melremex.ai.module.photo.ui

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.constants.FunctionType
import com.melremex.ai.module.common.extensions.offsetStatusBarMargin
import com.melremex.ai.module.common.extensions.toImmersive
import com.melremex.ai.module.common.widget.dialog.CommonDialog
import com.melremex.ai.module.photo.databinding.ActivityPartialRedrawBinding
import com.melremex.ai.module.res.R

/**
 * @Description 局部重绘页面
 * 
 */
@Route(path = "/module_ai_photo/partial_redraw_activity")
class PartialRedrawActivity : BaseActivity() {
    /**
     * The provider is registered through setViewProvider while the property is being built, so the
     * activity can use it to inflate the layout.
     */
    private val binding: ActivityPartialRedrawBinding by ViewBindingProvider(ActivityPartialRedrawBinding::class.java)
        .also { setViewProvider(it) }

    val dimView: View
        get() = binding.dimView

    override fun initView() {
        super.initView()
        // The status bar is tinted with the sheet background colour, and the toolbar is then
        // pushed down by the status bar height so it is not covered.
        this.toImmersive(statusBarColor = R.color.backgroundSheet)
        binding.toolbar.offsetStatusBarMargin()
        binding.toolbar.setCurrentFunctionType(FunctionType.PARTIAL_REDRAW)
        binding.toolbar.setOnCloseClick {
            onBackPressed()
        }
        (supportFragmentManager.findFragmentById(com.melremex.ai.module.photo.R.id.fragContainer))?.apply {
            arguments = intent?.extras
        }
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(com.melremex.ai.module.photo.R.id.fragContainer)
        // The dialog appears only for a PartialRedrawFragment that reports changes; any other
        // fragment, or none, takes the default back behaviour.
        if(fragment is PartialRedrawFragment && fragment.isChanged()){
            CommonDialog.create(
                context = this,
                title = getString(R.string.confirm_exit),
                yesText = getString(R.string.exit),
                noText = getString(R.string.cancel),
                content = getString(R.string.exit_warning)
            ).apply {
                // Confirming calls finish() directly, so this change check is not run a second
                // time.
                setOnYesClickListener {
                    dismiss()
                    finish()
                }
                // Cancelling only closes the dialog and keeps the user on the screen.
                setOnNoClickListener {
                    dismiss()
                }
            }.show()
        }else{
            super.onBackPressed()
        }
    }
}
