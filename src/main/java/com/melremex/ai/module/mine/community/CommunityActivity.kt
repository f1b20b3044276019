package com.melremex.ai.module.mine.community

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.entity.Community
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.helper.config.loadConfig
import com.melremex.ai.module.common.utils.GsonUtil
import com.melremex.ai.module.mine.R
import com.melremex.ai.module.mine.databinding.FragmentDiscordCommunityBinding
import com.melremex.ai.module.mine.databinding.FragmentQrcodeCommunityBinding
import config.BuildFlags
import unnamed.AlbumUtils

/**
 * The community screen (Settings → community, signed in): the overseas build invites to the Discord server
 * ([Community.inviteUrl]), the domestic one shows the group's QR code ([Community.qrcodeUrl]) to scan or save.
 * Both come from the config [COMMUNITY_CONFIG_KEY]; without it the screen offers a retry.
 */
@Route(path = "/module_mine/community_activity")
class CommunityActivity : BaseActivity() {

    override fun initView() {
        super.initView()
        if (BuildFlags.isOverseas) {
            val binding = FragmentDiscordCommunityBinding.inflate(layoutInflater)
            setContentView(binding.root)
            binding.btnJoinNow.onLightClickListener { community?.inviteUrl?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) } }
            load(binding.lvLoading, binding.contentGroup, binding.errorGroup, binding.btnRetry) {}
        } else {
            val binding = FragmentQrcodeCommunityBinding.inflate(layoutInflater)
            setContentView(binding.root)
            binding.cvDownload.onLightClickListener { saveQrcode((binding.ivQrcode.drawable as? BitmapDrawable)?.bitmap) }
            load(binding.lvLoading, binding.contentGroup, binding.errorGroup, binding.btnRetry) {
                Glide.with(this).load(it.qrcodeUrl).into(binding.ivQrcode)
            }
        }
    }

    private var community: Community? = null

    /** Loads the community (the loading view meanwhile), shows [content] with it, else [error] with [retry]. */
    private fun load(loading: View, content: View, error: View, retry: View, show: (Community) -> Unit) {
        retry.onLightClickListener { load(loading, content, error, retry, show) }
        loading.isVisible = true
        error.isVisible = false
        lifecycleScope.launchSafely {
            community = runCatching { GsonUtil.gson.fromJson(loadConfig(COMMUNITY_CONFIG_KEY), Community::class.java) }.getOrNull()
            loading.isVisible = false
            content.isVisible = community != null
            error.isVisible = community == null
            community?.let(show)
        }
    }

    /** Saves the QR code to the device's pictures. */
    private fun saveQrcode(bitmap: Bitmap?) {
        lifecycleScope.launchSafely {
            val saved = bitmap?.let { AlbumUtils.saveBitmapToAlbum(this@CommunityActivity, it, "community_qrcode") } != null
            showToast(if (saved) R.string.save_success else R.string.save_failed)
        }
    }

    companion object {
        /** The config holding the community's links (a [Community]); a name the code doesn't give. */
        const val COMMUNITY_CONFIG_KEY = "tmai_community"
    }
}
