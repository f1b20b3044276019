/*
 * Builds the general settings screen: a toolbar with its title and close action, and one row that
 * routes through ARouter to the recommended-settings screen.
 */
package com.melremex.ai.module.mine.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.widget.CommonToolbarLayout
import com.melremex.ai.module.mine.R

/** Settings → General: the personalized-recommendation row, which opens its switch. */
@Route(path = "/module_mine/general_setting_activity")
class GeneralSettingActivity : BaseActivity() {
    override fun initView() {
        setContentView(R.layout.activity_general_setting)
        super.initView()
        val toolbar = requireViewById<CommonToolbarLayout>(R.id.toolbar)
        toolbar.setToolsBarTitle(getStr(R.string.general_settings))
        toolbar.setOnCloseClick { finish() }
        requireViewById<android.view.View>(R.id.settingRecommendation).onLightClickListener {
            // This path must match the @Route path of the recommended-settings activity. ARouter
            // resolves it only at run time, so a mismatch shows only when the row is tapped.
            ARouter.getInstance().build("/module_mine/recommended_settings_activity").navigation()
        }
    }
}
