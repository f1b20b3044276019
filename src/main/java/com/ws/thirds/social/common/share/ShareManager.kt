package com.ws.thirds.social.common.share

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.core.content.FileProvider
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.bytedance.sdk.open.douyin.ShareRequest
import com.ws.libs.utils.AppUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.io.File

/**
 * Shares links, text and files to social apps: Douyin through its SDK, the others by handing the
 * content to the app itself. A share to an app that is not installed shows its not-installed tip.
 */
object ShareManager {
    private const val FACEBOOK = "com.facebook.katana"
    private const val WHATS_APP = "com.whatsapp"
    private const val XIAOHONGSHU = "com.xingin.xhs"
    private const val TIKTOK = "com.zhiliaoapp.musically"
    private const val INSTAGRAM = "com.instagram.android"
    private const val YOUTUBE = "com.google.android.youtube"

    private val result = MutableStateFlow<Boolean?>(null)

    /** The outcome of the last share: true when it went through, null before any. */
    val shareResultStateFlow: StateFlow<Boolean?> = result

    var shareResult: Boolean?
        get() = result.value
        @JvmName("updateShareResult") set(value) {
            result.value = value
        }

    fun setShareResult(value: Boolean?) {
        result.value = value
    }

    /** Offers [text] to every app that takes text (the system share sheet). */
    fun shareUrlToMore(activity: Activity, text: String) = send(activity, null, null, textIntent(text))

    /** Offers the file at [path] to every app that takes files. */
    fun shareFilePathToMore(activity: Activity, path: String) =
        send(activity, null, null, filesIntent(activity, listOf(File(path)), "*/*"))

    fun shareLinkToFaceBook(activity: Activity, quote: String, url: String, notInstalledTip: String) =
        send(activity, FACEBOOK, notInstalledTip, textIntent(listOf(quote, url).filter { it.isNotEmpty() }.joinToString(" ")))

    fun shareTextWhatsApp(activity: Activity, text: String, notInstalledTip: String) =
        send(activity, WHATS_APP, notInstalledTip, textIntent(text))

    /** Shares a note of [title], [content] and the [urls]; [cover] is the note's picture address. */
    fun shareXiaoHongShuVideo(
        activity: Activity, urls: List<String>, title: String, content: String, cover: String?, notInstalledTip: String,
    ) = send(
        activity, XIAOHONGSHU, notInstalledTip,
        textIntent((listOf(title, content) + urls + listOfNotNull(cover)).joinToString("\n"))
    )

    fun shareTiktok(activity: Activity, isImage: Boolean, files: ArrayList<File>, notInstalledTip: String) =
        send(activity, TIKTOK, notInstalledTip, filesIntent(activity, files, if (isImage) "image/*" else "video/*"))

    /** Shares [files] (images when [isImage], else videos) to Douyin with [title] and [hashtag]. */
    fun shareDouYin(
        activity: Activity, isImage: Boolean, files: ArrayList<File>, hashtag: String, title: String, notInstalledTip: String,
    ) {
        val api = DouYinOpenApiFactory.create(activity)
        if (!api.isAppInstalled()) return toast(activity, notInstalledTip)
        setShareResult(api.share(ShareRequest(files.map { it.path }, isImage, title, hashtag)))
    }

    fun shareLinkToInstagram(activity: Activity, file: File, mimeType: String, notInstalledTip: String) =
        send(activity, INSTAGRAM, notInstalledTip, filesIntent(activity, listOf(file), mimeType))

    fun shareVideoYouTube(activity: Activity, file: File, notInstalledTip: String) =
        send(activity, YOUTUBE, notInstalledTip, filesIntent(activity, listOf(file), "video/*"))

    private fun send(activity: Activity, packageName: String?, notInstalledTip: String?, intent: Intent) {
        if (packageName != null && !AppUtils.isAppInstalled(activity, packageName)) {
            return toast(activity, notInstalledTip)
        }
        activity.startActivity(packageName?.let { intent.setPackage(it) } ?: Intent.createChooser(intent, null))
    }

    private fun toast(activity: Activity, text: String?) = Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()

    private fun textIntent(text: String) =
        Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)

    private fun filesIntent(activity: Activity, files: List<File>, mimeType: String): Intent {
        val uris = files.mapTo(ArrayList<Uri>()) {
            FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", it)
        }
        return Intent(Intent.ACTION_SEND_MULTIPLE).setType(mimeType)
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
}
