package com.luck.picture.lib.service

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.luck.picture.lib.interfaces.OnAddTopViewListener
import com.luck.picture.lib.interfaces.OnClickInterceptListener

/** The media picker, provided through ARouter. */
interface PictureSelectService : IProvider {

    /** Copies the sample picture into the album, so the picker always has one to offer. */
    fun copyDemoPictureToAlbum(context: Context)

    /**
     * Opens the picker for [mediaType] (1 image, 2 video). Each tapped item first goes to
     * [onInterceptClick]; the chosen one comes back through [onPickCallback].
     */
    fun pictureSelect(
        activity: AppCompatActivity,
        cropStyles: List<Pair<Float, Float>>? = null,
        mediaType: Int = 1,
        options: PictureSelectOptions = PictureSelectOptions(),
        onInterceptClick: OnClickInterceptListener? = null,
        onAddTopViewListener: OnAddTopViewListener? = null,
        allowPermissionCallback: (() -> Unit)? = null,
        onPickCallback: OnPickCallbackListener,
    )
}

/** The registered picker, or null when none is. */
fun pictureSelectService(): PictureSelectService? =
    ARouter.getInstance().navigation(PictureSelectService::class.java)
