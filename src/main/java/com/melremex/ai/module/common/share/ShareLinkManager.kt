/*
 * Sends a link card to WeChat or QQ from the calling activity. Each call builds a fresh SDK handle
 * and checks that the app is installed; if it is not, the given tip is shown and the call stops.
 * It then picks the card picture, a remote cover first and a bundled drawable as the fallback, and
 * sends the card. The WeChat path loads and compresses the picture on the IO dispatcher inside the
 * activity's lifecycle scope, while the QQ path hands the SDK an image address or a cached logo
 * file. Both report to ShareManager.setShareResult: WeChat with the value sendReq returns, QQ from
 * the listener callbacks.
 */
package com.melremex.ai.module.common.share

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.extensions.showToast
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.ws.thirds.social.common.share.ShareManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.io.File

/** Shares a link as a card (title, text, picture) to WeChat or QQ; the outcome goes to [ShareManager]. */
object ShareLinkManager {
    private const val WECHAT_APP_ID = "wx0000000000000000"
    private const val QQ_APP_ID = "1100000000"
    /**
     * Edge in px of the card picture: remote covers load at 150×150 and drawables render at that
     * size.
     */
    private const val THUMB_SIZE = 150

    /**
     * Shares [url] to a WeChat chat ([flag] 0) or to Moments ([flag] 1). The card's picture is
     * [cover] (an image address), or the [resId] drawable when there is none or it fails to load.
     */
    fun wechatShare(
        activity: FragmentActivity,
        title: String,
        description: String,
        url: String,
        cover: String?,
        @DrawableRes resId: Int,
        flag: Int,
        notInstalledTip: String,
    ) {
        val api = WXAPIFactory.createWXAPI(activity, WECHAT_APP_ID)
        // showToast returns Unit, so returning it ends the call without any share result being
        // reported.
        if (!api.isWXAppInstalled) return showToast(notInstalledTip)
        activity.lifecycleScope.launchSafely {
            val thumb = withContext(Dispatchers.IO) {
                // Glide's get() blocks, which is why this runs on the IO dispatcher; any load
                // failure becomes null so the drawable is used instead.
                val bitmap = cover?.let { runCatching { Glide.with(activity).asBitmap().load(it).submit(THUMB_SIZE, THUMB_SIZE).get() }.getOrNull() }
                    ?: drawableBitmap(activity, resId)
                // JPEG at quality 80; if both sources gave null, nothing is written and thumbData
                // is an empty array.
                ByteArrayOutputStream().also { bitmap?.compress(Bitmap.CompressFormat.JPEG, 80, it) }.toByteArray()
            }
            val req = SendMessageToWX.Req().apply {
                transaction = "webpage${System.currentTimeMillis()}"
                message = WXMediaMessage(WXWebpageObject(url)).also {
                    it.title = title
                    it.description = description
                    it.thumbData = thumb
                }
                // Only flag 1 selects Moments; 0 and every other value go to a chat.
                scene = if (flag == 1) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
            }
            ShareManager.setShareResult(api.sendReq(req))
        }
    }

    /** Shares [targetUrl] to QQ; the card's picture is [imageUrl], or the [appLogo] drawable. */
    fun qqShare(
        activity: Activity,
        title: String,
        targetUrl: String,
        imageUrl: String?,
        @DrawableRes appLogo: Int,
        description: String,
        notInstalledTip: String,
    ) {
        val tencent = Tencent.createInstance(QQ_APP_ID, activity)
        if (!tencent.isQQInstalled(activity)) return showToast(notInstalledTip)
        // A remote image goes under "imageUrl"; otherwise the logo is written to a file and its
        // path goes under "imageLocalUrl"; when both are missing, no image key is set.
        val image = imageUrl?.let { "imageUrl" to it } ?: logoFile(activity, appLogo)?.let { "imageLocalUrl" to it.path }
        val params = bundleOf("title" to title, "targetUrl" to targetUrl, "summary" to description)
        image?.let { params.putString(it.first, it.second) }
        tencent.shareToQQ(activity, params, object : IUiListener {
            override fun onComplete(response: Any?) = ShareManager.setShareResult(true)
            override fun onError(code: Int, message: String?) = ShareManager.setShareResult(false)
            override fun onCancel() = ShareManager.setShareResult(false)
        })
    }

    private fun drawableBitmap(context: Context, @DrawableRes resId: Int): Bitmap? =
        runCatching { ContextCompat.getDrawable(context, resId)?.toBitmap(THUMB_SIZE, THUMB_SIZE) }.getOrNull()

    private fun logoFile(context: Context, @DrawableRes resId: Int): File? {
        val bitmap = drawableBitmap(context, resId) ?: return null
        // The file name is always the same, so each QQ share overwrites the previous logo.
        return File(context.cacheDir, "share_logo.png").also { file ->
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
