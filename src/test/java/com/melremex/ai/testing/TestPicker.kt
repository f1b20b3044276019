package com.melremex.ai.testing

import android.content.Context
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnAddTopViewListener
import com.luck.picture.lib.interfaces.OnClickInterceptListener
import com.luck.picture.lib.service.OnPickCallbackListener
import com.luck.picture.lib.service.PictureSelectOptions
import com.luck.picture.lib.service.PictureSelectService
import org.robolectric.Shadows.shadowOf

/** The media picker for tests: the user taps the file at [next]; it is picked unless intercepted. */
class TestPicker : PictureSelectService {
    override fun init(context: Context?) {}

    override fun copyDemoPictureToAlbum(context: Context) {}

    override fun pictureSelect(
        activity: AppCompatActivity, cropStyles: List<Pair<Float, Float>>?, mediaType: Int,
        options: PictureSelectOptions, onInterceptClick: OnClickInterceptListener?,
        onAddTopViewListener: OnAddTopViewListener?, allowPermissionCallback: (() -> Unit)?,
        onPickCallback: OnPickCallbackListener,
    ) {
        val media = LocalMedia.generateLocalMedia(activity, next)
        if (onInterceptClick?.onIntercept(activity, media) != true) onPickCallback.onResult(next, arrayListOf(media), false)
    }

    companion object {
        var next = ""
    }
}

/** Runs the main looper until [done] holds (work on other threads included), or fails. */
fun idleUntil(done: () -> Boolean) {
    repeat(250) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    error("timed out")
}
