/*
 * Sets up a screen whose cards and buttons open the video, photo and audio creation screens,
 * login, credit purchase and membership purchase, and picks a logo by region. initView wires the
 * clicks once, while onResume rechecks login state on every resume: logged-in users get the login
 * button hidden and a membership label loaded in a coroutine, and logged-out users see the login
 * button with the membership row hidden.
 */
package com.melremex.ai.module.home.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.melremex.ai.module.common.base.BaseFragment
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.entity.FunctionTrackEntry
import com.melremex.ai.module.common.entity.VipType
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.extensions.offsetStatusBarMargin
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.toImmersive
import com.melremex.ai.module.common.helper.arouter.accountService
import com.melremex.ai.module.common.helper.arouter.forwardBuyCredits
import com.melremex.ai.module.common.helper.arouter.forwardBuyMember
import com.melremex.ai.module.common.helper.arouter.forwardCreatePhoto
import com.melremex.ai.module.common.helper.arouter.getAccount
import com.melremex.ai.module.home.databinding.FragmentMainHomeBinding
import com.ws.thirds.pay.common.PayTrackData
import i6.RegionConfig
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/module_home/main_home_fragment")
class MainHomeFragment : BaseFragment() {

    /**
     * The binding provider is registered with the base fragment through setViewProvider, so
     * binding must only be read once the view exists, as in initView and onResume.
     */
    private val binding by ViewBindingProvider(FragmentMainHomeBinding::class.java).also { setViewProvider(it) }

    override fun initView() {
        super.initView()
        toImmersive()
        // Pushes the top bar down by the status bar height, since the immersive mode above lets
        // content draw behind the status bar.
        binding.barLayout.offsetStatusBarMargin()
        binding.tvLogin.onLightClickListener {
            ARouter.getInstance().build("/module_account/login_activity")
                .navigation()
        }
        binding.cardVideoCreate.onLightClickListener {
            ARouter.getInstance().build("/module_create_video/create_video_activity")
                .navigation()
        }
        // Only this card passes tracking data, naming the bottom navbar on the Home page as the
        // entry source; the other cards navigate with a bare route.
        binding.cardPhotoCreate.onLightClickListener {
            forwardCreatePhoto(
                trackEntry = FunctionTrackEntry(
                    "function entry",
                    "bottom_navbar",
                    functionButton = "image generation",
                    pageName = "Home"
                )
            )
        }
        binding.cardAudioCreate.onLightClickListener {
            ARouter.getInstance().build("/module_ai_audio/create_audio_activity")
                .navigation()
        }

        binding.ivCredit.onLightClickListener {
            forwardBuyCredits()
        }

        binding.tvVipLevel.onLightClickListener {
            // The purchase screen receives a fixed tracking id so the upgrade can be attributed to
            // this button.
            forwardBuyMember(PayTrackData("melremex_upgrade_membership_android"))
        }

        // Overseas builds show the English logo and all others the Chinese one.
        if(RegionConfig.isOverSeas){
            binding.ivProductName.setImageResource(com.melremex.ai.module.res.R.drawable.ic_logo_english)
        }else{
            binding.ivProductName.setImageResource(com.melremex.ai.module.res.R.drawable.ic_logo_chinese)
        }
    }

    /**
     * Login is checked here rather than in initView so that returning from the login screen
     * updates the header without rebuilding the view.
     */
    override fun onResume() {
        super.onResume()
        if (accountService().value.isLogin) {
            binding.tvLogin.visibility = View.GONE
            // The tier label is filled in only after getUserVipInfo returns; a vipType outside the
            // four listed branches leaves the label text unchanged.
            lifecycleScope.launchSafely {
                val userInfo = getAccount().getUserVipInfo()
                if(userInfo.vipType == VipType.FREE){
                    binding.tvVipLevel.text = getStr(com.melremex.ai.module.res.R.string.member_have_gift)
                }else if(userInfo.vipType == VipType.BASIC){
                    binding.tvVipLevel.text = getStr(com.melremex.ai.module.res.R.string.basic_member)
                }else if(userInfo.vipType == VipType.ADVANCE){
                    binding.tvVipLevel.text = getStr(com.melremex.ai.module.res.R.string.standard_member)
                }else if(userInfo.vipType == VipType.PREMIUM){
                    binding.tvVipLevel.text = getStr(com.melremex.ai.module.res.R.string.pro_member)
                }
            }

            // The row is made visible right away, so until the fetch completes it shows whatever
            // text the label already held.
            binding.llVipLayout.visibility = View.VISIBLE
        } else {
            binding.tvLogin.visibility = View.VISIBLE
            binding.llVipLayout.visibility = View.GONE
        }
    }
}
