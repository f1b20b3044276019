/*
 * Hosts MineSettingFragment in a FrameLayout made in code, with no layout file.
 */
package com.melremex.ai.module.mine.ui

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.commit
import com.alibaba.android.arouter.facade.annotation.Route
import com.melremex.ai.module.common.base.BaseActivity

/** The settings screen: a host for [MineSettingFragment], whose back button finishes it. */
@Route(path = "/module_mine/setting_activity")
class SettingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment transaction places its fragment by container id, so the view gets a generated
        // one.
        val container = FrameLayout(this).apply { id = android.view.View.generateViewId() }
        setContentView(container)
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.commit { add(container.id, MineSettingFragment()) }
        }
    }
}
