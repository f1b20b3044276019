/*
 * Hosts an effect fragment under a toolbar and guards leaving the screen. initView makes the
 * status bar immersive, sets the title from the ARG_TITLE extra and passes the intent extras to
 * the fragment in the container. Back presses, including the toolbar close button, go through
 * onBackPressed, which asks the fragment whether it has changes. If it does, a confirmation dialog
 * decides whether to finish.
 */
package com.melremex.ai.module.effect

import android.annotation.SuppressLint
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.extensions.offsetStatusBarMargin
import com.melremex.ai.module.common.extensions.toImmersive
import com.melremex.ai.module.common.widget.dialog.CommonDialog
import com.melremex.ai.module.effect.databinding.ActivityAiEffectBinding

@Route(path = "/module_ai_effect/creative_effect_activity")
class AIEffectActivity : BaseActivity() {

    val dimView: View get() = binding.dimView

    /**
     * Kotlin runs this initializer during construction, so the provider reaches setViewProvider
     * before initView reads binding.
     */
    private val bindingDelegate = ViewBindingProvider(ActivityAiEffectBinding::class.java).also {
        setViewProvider(it)
    }

    private val binding get() = bindingDelegate.value

    @SuppressLint("CommitTransaction")
    override fun initView() {
        super.initView()

        toImmersive(statusBarColor = com.melremex.ai.module.res.R.color.backgroundSheet)

        binding.toolbar.offsetStatusBarMargin()
        updateTitle(intent?.getStringExtra("ARG_TITLE"))
        binding.toolbar.setOnCloseClick {
            onBackPressed()
        }
        // Hand the activity's extras over to the hosted fragment
        kotlin.runCatching {
            supportFragmentManager.findFragmentById(R.id.fragContainer)?.apply {
                arguments = intent?.extras
            }
        }
    }

    override fun onBackPressed() {
        val frag = supportFragmentManager.findFragmentById(R.id.fragContainer)
        val fragment = frag as? AiEffectFragment
        // Only an AiEffectFragment that reports changes gets the dialog; any other fragment, or
        // none, falls through to the default back handling.
        if (fragment != null && fragment.isChanged()) {
            val msgTitle = getString(com.melremex.ai.module.res.R.string.confirm_exit)
            val msgContent = getString(com.melremex.ai.module.res.R.string.exit_warning)
            val cancelText = getString(com.melremex.ai.module.res.R.string.cancel)
            val confirmText = getString(com.melremex.ai.module.res.R.string.exit)
            val dialog = CommonDialog.create(
                context = this,
                title = msgTitle,
                yesText = confirmText,
                noText = cancelText,
                content = msgContent
            )
            dialog.setOnYesClickListener {
                dialog.dismiss()
                finish()
            }
            dialog.setOnNoClickListener {
                dialog.dismiss()
            }
            dialog.show()
            // Returning here skips the default handling, so the screen closes only from the
            // dialog's yes button.
            return
        }
        super.onBackPressed()
    }

    fun updateTitle(title: String?) {
        // A null title, such as a missing ARG_TITLE extra, falls back to the default effects
        // string.
        binding.toolbar.setToolsBarTitle(title ?: getString(com.melremex.ai.module.res.R.string.ai_special_effects))
    }
}
