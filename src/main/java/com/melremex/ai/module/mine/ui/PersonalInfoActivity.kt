/*
 * Shows and edits the signed-in user's profile. initView wires the clickable rows and asks
 * SettingViewModel for the user info, caching it in userInfoData so the nickname and bio editors
 * open with the current values. Account cancellation fetches a delete URL through the view model
 * and opens it in a web page via myOnActivityResult. A "deleteUser" result from that page logs
 * out, signs out of Google and closes the screen. A new avatar goes from the picture picker to the
 * crop screen.
 */
package com.melremex.ai.module.mine.ui

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.service.OnPickCallbackListener
import com.luck.picture.lib.service.pictureSelectService
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.offsetStatusBarPadding
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.extensions.toImmersive
import com.melremex.ai.module.common.helper.arouter.getAccount
import com.melremex.ai.module.common.service.UserService
import com.melremex.ai.module.common.web.WebViewActivity
import com.melremex.ai.module.mine.databinding.ActivityPersonalInfoBinding
import com.melremex.ai.module.mine.entity.UserInfo
import com.melremex.ai.module.mine.wm.SettingViewModel
import com.melremex.ai.module.res.R
import com.ws.libs.utils.corners
import com.ws.libs.utils.getDpf

@Route(path = "/module_mine/personal_info_activity")
class PersonalInfoActivity : BaseActivity() {
    private val provider = ViewBindingProvider(ActivityPersonalInfoBinding::class)
    private val binding: ActivityPersonalInfoBinding by provider

    init {
        setViewProvider(provider)
    }

    /**
     * Null until getUserInfo answers, or when it answers with null; the editors then receive a
     * null nickname and an empty bio.
     */
    private var userInfoData: UserInfo? = null

    private val viewModel: SettingViewModel by viewModels()
    private val userService =
        ARouter.getInstance().build("/module_account/user_service").navigation() as UserService
    /**
     * Relies on userService being set first, since property initializers run in declaration order.
     */
    private val googleLoginControl = userService.createGoogleLoginControl(this)

    override fun initObserve() {
        super.initObserve()
        // Each posted URL ends the loading started by cancelAccount; a null or empty URL is
        // treated as a network failure and only shows a toast.
        viewModel.deleteUrl.observe(this) { url ->
            hideLoading()
            if (url.isNullOrEmpty()) {
                R.string.network_unavailable.showToast()
            } else {
                val intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra("extraUrl", url)
                intent.putExtra("title", R.string.account_cancellation.getStr())
                // Launched for a result so that handleActivityResult can react when the web page
                // reports the account as deleted.
                myOnActivityResult.launch(intent)
            }
        }
    }

    override fun initView() {
        with(binding) {
            toImmersive()
            this.offsetStatusBarPadding()
        }
        super.initView()
        with(binding) {
            ivAvatar.corners(100.getDpf())
            tvAccountCancel.onLightClickListener { cancelAccount() }
            ivBack.onLightClickListener { finish() }
            ivAvatar.onLightClickListener {
                ARouter.getInstance().build("/module_mine/avatar_preview_activity").navigation()
            }
            tvChangeAvatar.onLightClickListener { forwardSelectPic() }
            tvNickname.onLightClickListener { toNickNameEdit() }
            tvNameTitle.onLightClickListener { toNickNameEdit() }
            ivNicknameArrowRight.onLightClickListener { toNickNameEdit() }
            tvPersonalInfoTitle.onLightClickListener { toPersonalInfoEdit() }
            ivPersonalInfoTitleArrowRight.onLightClickListener { toPersonalInfoEdit() }

            showLoading(delay = 500L)
            viewModel.getUserInfo {
                hideLoading()

                // runOnUiThread posts the block when called off the main thread and runs it at
                // once otherwise, so the views and userInfoData are only touched on the UI thread.
                runOnUiThread {
                    userInfoData = it
                    it?.let { info ->
                        Glide.with(this@PersonalInfoActivity).load(info.avatar).into(ivAvatar)
                        tvIdNumber.text = "${info.uid}"
                        // A null nickname leaves the layout's text; an empty one shows the uid
                        // instead, e.g. uid 1024 with nickname "" shows "1024".
                        info.nickName?.let {
                            tvNickname.text = if (it.isEmpty()) "${info.uid}" else it
                        }
                        // Same rule for the bio: an empty one shows the bio placeholder string,
                        // and a null one leaves the view unchanged.
                        info.description?.let {
                            tvPersonalInfoTitle.text = if (it.isEmpty()) R.string.bio.getStr() else it
                        }
                    }
                }
            }
        }
    }

    private fun cancelAccount() {
        showLoading(delay = 500L)
        viewModel.requestDeleteUrl()
    }

    private fun forwardSelectPic() {
        pictureSelectService()?.pictureSelect(this, onPickCallback = object : OnPickCallbackListener {
            override fun onResult(path: String, result: ArrayList<LocalMedia>?, enableCutout: Boolean) {
                // An empty path means nothing usable was picked, so no crop screen opens.
                if (path.isEmpty()) {
                    return
                }
                forwardAvatarCrop(path)
            }
        })
    }

    fun forwardAvatarCrop(path: String) {
        ARouter.getInstance().build("/module_mine/avatar_crop_activity")
            .withString("picPath", path)
            .navigation()
    }

    private fun handleActivityResult(result: ActivityResult) {
        // Null when the result carries no intent, which the == true check treats as not deleted.
        val isDeleteAccount = result.data?.getBooleanExtra("deleteUser", false)
        if (isDeleteAccount == true) {
            // logout's callback only ends the loading; signOut and finish run right after logout
            // is called, without waiting for it.
            getAccount().logout {
                hideLoading()
            }
            userService.signOut(googleLoginControl)
            finish()
        }
    }

    /**
     * Registered as a field initializer, so it happens during construction, before the activity
     * starts, as the result API requires.
     */
    private val myOnActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleActivityResult(it)
        }

    private fun toNickNameEdit() {
        val postcard = ARouter.getInstance().build("/module_mine/edit_nick_name_activity")
        val nickName = userInfoData?.nickName

        // An empty nickname falls back to the account's uid; a missing one stays null.
        val result: String? = if (nickName != null && nickName.isEmpty()) getAccount().userInfo.uid.toString() else {
            nickName
        }
        postcard.withString("nickName", result).navigation()
    }

    private fun toPersonalInfoEdit() {
        val postcard = ARouter.getInstance().build("/module_mine/edit_person_introduction_activity")
        // A missing bio is sent as an empty string, unlike the nickname editor, which may receive
        // null.
        postcard.withString("personalInfo", userInfoData?.description ?: "").navigation()
    }
}
