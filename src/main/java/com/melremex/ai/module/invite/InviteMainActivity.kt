/*
 * Shows the user's invite link, referral code, referral count and earned credits, and lets them
 * copy the link or code or save a QR-code poster to the album. loadData fetches an InviteInfo from
 * IntangibleApi into the shared inviteInfo field, and setView then fills the views from it. The
 * copy handlers read inviteInfo; when the value they need is missing, they record which one was
 * wanted in copyCodeAfterLoad and reload, and the reload's main-thread step copies it. The poster
 * path inflates a layout offscreen, sizes it by hand, draws it into a bitmap and saves that
 * through AlbumUtils.
 */
package com.melremex.ai.module.invite

import android.annotation.SuppressLint
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.extensions.hasNetwork
import com.melremex.ai.module.common.extensions.offsetStatusBarMargin
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.extensions.toImmersive
import com.melremex.ai.module.common.helper.http.RetrofitClient
import com.melremex.ai.module.common.utils.permissions.StoragePermissionHelper
import com.melremex.ai.module.common.zxing.QRCodeUtils
import com.melremex.ai.module.home.databinding.ActivityInviteMainBinding
import com.melremex.ai.module.home.databinding.ViewInviteposterBinding
import com.melremex.ai.module.intangible.api.IntangibleApi
import com.melremex.ai.module.res.R
import com.ws.libs.utils.copyToClipboard
import com.ws.libs.utils.getDp
import config.IntangibleConfig
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import unnamed.AlbumUtils

@Route(path = "/module_home/invite_activity")
class InviteMainActivity : BaseActivity() {

    /**
     * Injected by ARouter from the route extras; the only use is the mode == 1 flag passed to the
     * TrackUtil calls.
     */
    @Autowired
    @JvmField
    var mode = 1
    /**
     * Stays null until a loadData request succeeds; every copy, share and toast check reads it.
     */
    private var inviteInfo : InviteInfo? = null
    /**
     * Tells a retry-triggered loadData which copy to repeat: true for the referral code, false for
     * the invite URL.
     */
    private var copyCodeAfterLoad = false

    private val provider = ViewBindingProvider(ActivityInviteMainBinding::class.java)

    init {
        // Hands the provider to the base class at construction, before the binding delegate below
        // is read in any callback.
        setViewProvider(provider)
    }

    private val binding by provider

    override fun initView() {
        toImmersive()
        binding.apply {
            ivBack.offsetStatusBarMargin()
            ivBack.onLightClickListener {
                TrackUtil.trackClick(true, mode == 1)
                finish()
            }

            tvInviteurlCopy.onLightClickListener {
                onCopy()
            }

            tvInviteCode.onLightClickListener {
                onCopyCode()
                TrackUtil.trackClick("copy_invite_code")
            }

            tvShareDownload.onLightClickListener {
                // Without a non-empty invite URL the click does nothing, because the QR code
                // encodes this URL.
                val url = inviteInfo?.inviteUrl?.takeIf { it.isNotEmpty() } ?: return@onLightClickListener
                StoragePermissionHelper.checkAlbumPermission(this@InviteMainActivity) {
                    createAndSavePoster(url)
                }
            }
            // The download-poster button is hidden when IntangibleConfig.INSTANCE_TYPE is true.
            tvShareDownload.visibility = if (!IntangibleConfig.INSTANCE_TYPE) View.VISIBLE else View.GONE

            // Shows zero referrals and zero credits until the first response arrives.
            setPeopleAndPoints(0)
            TrackUtil.trackExpose(mode == 1)
        }

    }

    @SuppressLint("SetTextI18n")
    override fun initObserve() {
        loadData()
    }

    /**
     * isCopy is true only on the retry path from onCopy or onCopyCode; after a successful response
     * it repeats the requested copy.
     */
    fun loadData(isCopy : Boolean = false) {
        lifecycleScope.launchSafely {
            val lang = if (IntangibleConfig.INSTANCE_TYPE) "en-us" else "zh-cn"
            val service = RetrofitClient.create(IntangibleApi::class.java)
            inviteInfo = service.getInviteInfo(lang)
            // View updates and toasts have to run on the main thread.
            withContext(Dispatchers.Main){
                setView()
                // Toasts when the request succeeded but returned no invite URL.
                checkToastTip()
                if(isCopy){
                    // Passing showTip = false means a second failed attempt does not start another
                    // reload, so retries cannot loop.
                    if (copyCodeAfterLoad) onCopyCode(false) else onCopy(false)
                }
            }
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                checkToastTip()
            }
        }
    }

    /**
     * Copies the share prefix string followed by the invite URL; if the URL is missing and showTip
     * is true, it reloads once and copies when the data arrives.
     */
    fun onCopy(showTip : Boolean = true){
        TrackUtil.trackClick(false, mode == 1)
        inviteInfo?.inviteUrl?.takeIf { it.isNotEmpty() }?.let { code ->
            copyToClipboard(getString(R.string.referrer_share_code) + code, this, getString(R.string.copy_success_share))
            // A non-local return from the inline let, so the reload below is skipped once the copy
            // is done.
            return
        }
        if(showTip){
            copyCodeAfterLoad = false
            loadData(true)
        }
    }

    /**
     * Same flow as onCopy, but for campaignReferralCode; it sets copyCodeAfterLoad so the reload
     * copies the code rather than the URL.
     */
    fun onCopyCode(showTip : Boolean = true){
        inviteInfo?.campaignReferralCode?.takeIf { it.isNotEmpty() }?.let { code ->
            copyToClipboard(getString(R.string.share_code_guide) + code, this, getString(R.string.copy_success_share))
            return
        }
        if(showTip){
            copyCodeAfterLoad = true
            loadData(true)
        }
    }

    fun setPeopleAndPoints(people: Int) {
        // Each referral counts 50 credits; for example, 3 people gives 150 points.
        val points = people * 50
        binding.tvInvitePeople.text = getString(R.string.total_referrals_count, people)
        binding.tvInvitePonit.text = getString(R.string.credits_earned, points)
        fitColor(binding.tvInvitePeople, people)
        fitColor(binding.tvInvitePonit, points)

    }

    /**
     * Styles the first place where the count's digits occur in the already formatted text. For
     * count 150, length is 3 and spans cover index to index + 3; if the digits are absent, the
     * text stays plain.
     */
    fun fitColor(textView: TextView, count: Int) {
        val text = textView.text
        val span = SpannableString(text)
        val color = getColor(R.color.brandActive)
        val length: Int = count.toString().length
        val index = text.indexOf(count.toString())
        if (index >= 0 && index <= text.length - length) {
            span.setSpan(
                ForegroundColorSpan(color),
                index,
                index + length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The size is 15 when INSTANCE_TYPE is true and 16 otherwise, and it goes through
            // getDp before being applied.
            val size: Int = if (IntangibleConfig.INSTANCE_TYPE) 15 else 16
            span.setSpan(
                AbsoluteSizeSpan(getDp(size), false),
                index,
                index + length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            textView.text = span
        }
    }


    /**
     * The poster view is never attached to a window, so it is measured and laid out by hand at
     * exactly 343 × 432 (in getDp units). Without this its size stays zero and toBitmap would draw
     * an unlaid-out view.
     */
    fun createAndSavePoster(shareUrl: String) {
        val posterBinding = ViewInviteposterBinding.inflate(LayoutInflater.from(this))
        val widthSpec = View.MeasureSpec.makeMeasureSpec(getDp(343), View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(getDp(432), View.MeasureSpec.EXACTLY)
        posterBinding.root.measure(widthSpec, heightSpec)
        posterBinding.root.layout(
            0,
            0,
            posterBinding.root.measuredWidth,
            posterBinding.root.measuredHeight
        )

        // The QR image is 100 × 100 in getDp units; if generation returns null, the poster is
        // saved without the QR image.
        val qrBitmap = QRCodeUtils.generateQRCode(shareUrl, getDp(100), getDp(100))

        qrBitmap?.let {
            posterBinding.ivQrCode.setImageBitmap(qrBitmap)
        }

        lifecycleScope.launchSafely {
            // Waits 100 ms before drawing the poster view into the bitmap.
            delay(100)
            val savedUri =
                AlbumUtils.saveBitmapToAlbum(
                    this@InviteMainActivity,
                    posterBinding.root.toBitmap()
                )

            // A null or empty URI from the album save is reported as a failure.
            if (savedUri.isNullOrEmpty()) {
                showToast(R.string.save_failed)
            } else {
                showToast(R.string.save_success)
                TrackUtil.trackClick("download_share_poster")
            }
        }
    }

    /**
     * Does nothing when an invite URL is present; otherwise it picks the toast from network
     * availability: offline gives network_unavailable, online gives server_request_failed.
     */
    private fun checkToastTip() {
        if (inviteInfo?.inviteUrl?.takeIf { it.isNotEmpty() }.isNullOrEmpty()) {
            if (!hasNetwork()) {
                showToast(R.string.network_unavailable)
            } else {
                showToast(R.string.server_request_failed)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun setView() {
        inviteInfo?.let {
            binding.tvInviteurl.text = it.inviteUrl
            binding.tvInviteCode.text = it.campaignReferralCode
            // A missing inviteCnt is shown as zero referrals.
            setPeopleAndPoints(it.inviteCnt ?: 0)
        }
    }

}
