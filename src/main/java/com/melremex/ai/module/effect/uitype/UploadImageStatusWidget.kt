/*
 * Defines upload widgets that show each image slot in one of four states: empty, uploading,
 * loading or loaded. Subclasses fill in those four open hooks, which do nothing by default.
 * loadingImage starts a Glide preload of an item's cloud file. The listener then moves the slot
 * forward on success, or back via onDiscardImage on failure.
 */
package com.melremex.ai.module.effect.uitype

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.glide.CloudStorageUrl
import com.melremex.ai.module.effect.entity.AiEffectItem
import com.melremex.ai.module.res.R
import com.ws.libs.utils.dp
import com.ws.libs.utils.runOnMainThread
import androidx.viewbinding.ViewBinding

abstract class UploadImageStatusWidget<VB : ViewBinding>(
    activity: BaseActivity,
    parent: ViewGroup,
    parameterName: String? = null,
    langMap: Map<String, String>? = null,
    callback: UploadImageWidget.Callback
) : UploadImageWidget<VB>(activity, parent, parameterName, langMap, callback) {

    /**
     * Every show…View hook is an empty open method, so a subclass that overrides none of them
     * shows no state change at all.
     */
    open fun showEmptyImageView(position: Int, aiEffectItem: AiEffectItem?) {

    }

    open fun showUploadingImageView(position: Int, aiEffectItem: AiEffectItem?) {

    }

    open fun showLoadingImageView(position: Int, aiEffectItem: AiEffectItem?) {

    }

    open fun showLoadedImageView(position: Int, aiEffectItem: AiEffectItem?) {

    }

    /**
     * preload() fetches the image with the CenterCrop and RoundedCorners(12.dp) transforms but
     * binds it to no view. The request is used only to learn whether the file can be loaded before
     * the loaded state is shown.
     */
    fun loadingImage(position: Int, item: AiEffectItem?) {
        Glide.with(activity)
            .load(
                CloudStorageUrl(
                    item?.fileId,
                    false,
                    shareId = item?.shareId
                )
            )
            .transform(CenterCrop(), RoundedCorners(12.dp))
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // On failure the user sees a toast, and onDiscardImage resets the item at this
                    // position and refreshes the widget through updateWidget.
                    runOnMainThread {
                        showToast(R.string.origin_image_load_failed)
                        onDiscardImage(position)
                    }
                    // Returning true tells Glide the listener has handled the failure, so the
                    // target's own failure callback is not invoked.
                    return true
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    runOnMainThread {
                        showLoadedImageView(position, item)
                    }
                    // Returning false lets Glide still deliver the resource to the preload target.
                    return false
                }
            }).preload()
    }
}
