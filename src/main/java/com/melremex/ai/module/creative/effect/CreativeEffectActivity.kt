/*
 * Hosts a CreativeEffectFragment inside the fragContainer view, setting the status bar colour,
 * offsetting the toolbar margin and titling the toolbar from the "ARG_TITLE" intent extra. The
 * toolbar close action asks the fragment through isChanged() whether to confirm exit: a changed or
 * missing fragment gets an exit dialog, otherwise the activity finishes at once. The intent extras
 * are also copied into the hosted fragment's arguments, and the title and dim overlay stay
 * reachable from outside through updateTitle and getDimView.
 */
package com.melremex.ai.module.creative.effect

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.extensions.toImmersive
import com.melremex.ai.module.common.extensions.offsetStatusBarMargin
import com.melremex.ai.module.common.widget.dialog.CommonDialog
import com.melremex.ai.module.home.databinding.ActivityCreativeEffectBinding

@Route(path = "/module_home/creative_effect_activity")
class CreativeEffectActivity : BaseActivity() {
    private val provider = ViewBindingProvider(ActivityCreativeEffectBinding::class.java)
    private val binding: ActivityCreativeEffectBinding by provider

    /**
     * Runs during construction, so the provider is registered with the base class before any
     * lifecycle callback can ask for the binding.
     */
    init {
        setViewProvider(provider)
    }

    override fun initView() {
        super.initView()
        toImmersive(statusBarColor = com.melremex.ai.module.res.R.color.backgroundSheet)
        binding.toolbar.offsetStatusBarMargin()
        updateTitle(intent?.getStringExtra("ARG_TITLE"))
        binding.toolbar.setOnCloseClick {
            val fragment = supportFragmentManager.findFragmentById(com.melremex.ai.module.home.R.id.fragContainer) as? CreativeEffectFragment
            // A missing fragment is treated like unsaved changes, so the dialog still appears;
            // only an existing fragment that reports no change closes without asking.
            if (fragment == null || fragment.isChanged()) {
                val dialog = CommonDialog.create(
                    this,
                    getString(com.melremex.ai.module.res.R.string.confirm_exit),
                    getString(com.melremex.ai.module.res.R.string.exit),
                    getString(com.melremex.ai.module.res.R.string.cancel),
                    getString(com.melremex.ai.module.res.R.string.exit_warning)
                )
                dialog.setOnYesClickListener {
                    finish()
                }
                dialog.setOnNoClickListener {
                    dialog.dismiss()
                }
                dialog.show()
            } else {
                finish()
            }
        }
        // Does nothing when the container holds no fragment; otherwise the fragment sees the same
        // extras, including ARG_TITLE, that started this activity.
        supportFragmentManager.findFragmentById(com.melremex.ai.module.home.R.id.fragContainer)?.run {
            arguments = intent?.extras
        }
    }

    /**
     * A null title falls back to the default special-effects string, so the toolbar never shows an
     * empty null title.
     */
    fun updateTitle(title:String?){
        binding.toolbar.setToolsBarTitle(title ?: getString(com.melremex.ai.module.res.R.string.ai_special_effects))
    }

    fun getDimView(): View = binding.dimView

}
