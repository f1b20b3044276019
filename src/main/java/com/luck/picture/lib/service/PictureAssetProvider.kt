package com.luck.picture.lib.service

import android.app.Activity
import android.content.Context
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia

/**
 * Hands an item of the picker's own tabs to the picker's caller, through the picker's result
 * listener as a pick in the album does, and closes the picker.
 */
@Route(path = "/selector/pictureAsset")
class PictureAssetProvider : PictureAssetService {
    override fun init(context: Context?) {}

    override fun onClickAsset(activity: Activity, view: View, position: Int, media: LocalMedia) = pick(activity, media)

    override fun onClickCharacter(activity: Activity, view: View, position: Int, media: LocalMedia) = pick(activity, media)

    private fun pick(activity: Activity, media: LocalMedia) {
        val selector = SelectorProviders.getInstance()
        selector.selectorConfig?.onResultCallListener?.onResult(arrayListOf(media))
        // the picker's settings go as the picker's own exit drops them, so a picker below takes over
        activity.finish()
        selector.destroy()
    }
}
