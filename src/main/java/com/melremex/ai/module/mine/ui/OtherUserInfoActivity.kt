/*
 * Hosts the screen that shows another user's profile. The activity injects its wsid from the
 * launch intent, makes the layout immersive and moves the back button below the status bar. It
 * then places an OtherUserInfoFragment built from that wsid into the fragment container.
 */
package com.melremex.ai.module.mine.ui

import androidx.fragment.app.commit
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.extensions.offsetStatusBarMargin
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.toImmersive
import com.melremex.ai.module.home.R
import com.melremex.ai.module.home.databinding.ActivityOtherUserInfoBinding

@Route(path = "/module_home/main_other_mine_activity")
class OtherUserInfoActivity : BaseActivity() {
    private val provider = ViewBindingProvider(ActivityOtherUserInfoBinding::class)

    /**
     * Stays 0 when the intent carries no wsid extra, because the injector passes the current value
     * as the default.
     */
    @Autowired
    @JvmField
    var wsid: Long = 0
    private val binding: ActivityOtherUserInfoBinding by provider

    init {
        setViewProvider(provider)
    }

    override fun initObserve() {
        super.initObserve()
    }

    override fun initView() {
        // Injection must run before the fragment is built below, otherwise newInstance receives 0.
        ARouter.getInstance().inject(this)
        super.initView()
        toImmersive()

        with(binding) {
            ivBack.offsetStatusBarMargin()
            ivBack.onLightClickListener {
                onBackPressed()
            }
            // After a recreation the restored fragment is already attached, so this check keeps a
            // second copy from being added.
            if (supportFragmentManager.findFragmentById(R.id.fragmentContainer) == null) {
                val fragment = OtherUserInfoFragment.newInstance(wsid)

                supportFragmentManager.commit {
                    setReorderingAllowed(true)
                    add(R.id.fragmentContainer, fragment)
                }
            }
        }
    }
}
