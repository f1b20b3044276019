/*
 * Shows the signed-in user's avatar full size. initView sets up the toolbar, asks
 * SettingViewModel.getUserInfo for the profile, then loads its avatar address with Glide, with the
 * default avatar drawable as the error image.
 */
package com.melremex.ai.module.mine.ui

import android.widget.ImageView
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.widget.CommonToolbarLayout
import com.melremex.ai.module.mine.R
import com.melremex.ai.module.mine.wm.SettingViewModel

/** The signed-in user's avatar (the profile's `avatar`), shown large. */
@Route(path = "/module_mine/avatar_preview_activity")
class AvatarPreviewActivity : BaseActivity() {
    private val viewModel: SettingViewModel by viewModels()

    override fun initView() {
        setContentView(R.layout.activity_avatar_preview)
        super.initView()
        val toolbar = requireViewById<CommonToolbarLayout>(R.id.toolbar)
        toolbar.setToolsBarTitle(getStr(R.string.avatar_preview))
        toolbar.setOnCloseClick { finish() }
        viewModel.getUserInfo { info ->
            runOnUiThread {
                // The callback is moved to the main thread and skipped once the activity is
                // destroyed, since views must be touched on the UI thread and Glide.with refuses a
                // destroyed activity.
                if (!isDestroyed) {
                    Glide.with(this).load(info?.avatar).error(com.melremex.ai.module.res.R.drawable.ic344_default_avatar)
                        .into(requireViewById<ImageView>(R.id.ivAvatar))
                }
            }
        }
    }
}
