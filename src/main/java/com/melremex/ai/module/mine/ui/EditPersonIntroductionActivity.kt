/*
 * Opens the shared profile-text editor for the self-introduction. editProfileText gets the bio
 * title, the hint, a 200-character limit and the personalInfo extra, and builds an
 * UploadAvatarBody carrying the text as description.
 */
package com.melremex.ai.module.mine.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.mine.R
import com.melremex.ai.module.mine.entity.UploadAvatarBody

/** Personal info → Introduce yourself: the introduction ([personalInfo]), at most 200 characters, saved with `MineApi.updateInfo`. */
@Route(path = "/module_mine/edit_person_introduction_activity")
class EditPersonIntroductionActivity : BaseActivity() {
    override fun initView() {
        setContentView(R.layout.activity_edit_profile_text)
        super.initView()
        editProfileText(R.string.edit_bio, R.string.bio_limit_200, 200, intent.getStringExtra("personalInfo")) {
            UploadAvatarBody(description = it)
        }
    }
}
