/*
 * initView runs once the view provider has inflated the layout. It makes the status bar immersive,
 * pushes the toolbar below it, and routes the close button into onBackPressed. As a result,
 * closing and the back key share one confirmation path, which consults the fragment in
 * fragContainer before leaving.
 */
package com.melremex.ai.module.photo.ui

import android.view.View
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.constants.FunctionType
import com.melremex.ai.module.common.extensions.offsetStatusBarMargin
import com.melremex.ai.module.common.extensions.toImmersive
import com.melremex.ai.module.common.widget.dialog.CommonDialog
import com.melremex.ai.module.photo.R
import com.melremex.ai.module.photo.databinding.ActivityCreatePhotoBinding
import com.melremex.ai.module.res.R as ResR

/**
 * The image generation screen (route /module_ai_photo/create_photo_activity): hosts
 * [CreatePhotoFragment] with the launch extras as its arguments, as [PartialRedrawActivity] hosts
 * its fragment, and asks before leaving changed settings.
 */
class CreatePhotoActivity : BaseActivity() {
    private val binding: ActivityCreatePhotoBinding by ViewBindingProvider(ActivityCreatePhotoBinding::class.java)
        .also { setViewProvider(it) }

    val dimView: View
        get() = binding.dimView

    override fun initView() {
        super.initView()
        toImmersive(statusBarColor = ResR.color.backgroundSheet)
        binding.toolbar.offsetStatusBarMargin()
        binding.toolbar.setCurrentFunctionType(FunctionType.PHOTO_GENERATION)
        binding.toolbar.setOnCloseClick { onBackPressed() }
        // Finds the fragment the layout already placed in fragContainer; if none is there, the ?.
        // chain skips the assignment.
        supportFragmentManager.findFragmentById(R.id.fragContainer)?.arguments = intent?.extras
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragContainer)
        // The dialog appears only for a CreatePhotoFragment that reports changes; any other
        // fragment, or none, falls through to the normal back handling.
        if (fragment is CreatePhotoFragment && fragment.isChanged()) {
            CommonDialog.create(
                context = this,
                title = getString(ResR.string.confirm_exit),
                yesText = getString(ResR.string.exit),
                noText = getString(ResR.string.cancel),
                content = getString(ResR.string.exit_warning)
            ).apply {
                setOnYesClickListener {
                    // Yes closes the dialog and then finishes without calling super.onBackPressed;
                    // No only closes the dialog, and the screen stays.
                    dismiss()
                    finish()
                }
                setOnNoClickListener { dismiss() }
            }.show()
        } else {
            super.onBackPressed()
        }
    }
}
