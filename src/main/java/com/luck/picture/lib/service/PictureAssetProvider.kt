package com.luck.picture.lib.service

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.luck.picture.lib.PictureSelectorFragment
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.manager.SelectedManager

/**
 * Hands an item of the picker's own tabs to the picker's caller as a pick in the album does: past the
 * caller's check and, with a crop set, through the album's crop; else through the picker's result
 * listener, and closes the picker.
 */
@Route(path = "/selector/pictureAsset")
class PictureAssetProvider : PictureAssetService {
    override fun init(context: Context?) {}

    override fun onClickAsset(activity: Activity, view: View, position: Int, media: LocalMedia) = pick(activity, media)

    override fun onClickCharacter(activity: Activity, view: View, position: Int, media: LocalMedia) = pick(activity, media)

    private fun pick(activity: Activity, media: LocalMedia) {
        val selector = SelectorProviders.getInstance()
        val album = (activity as FragmentActivity).supportFragmentManager.findFragmentByTag(PictureSelectorFragment.TAG) as PictureSelectorFragment
        selector.selectorConfig.selectedResult.clear()
        if (album.confirmSelect(media, false) != SelectedManager.ADD_SUCCESS) return
        // the crop's result comes back to the album, which hands it on and closes the picker itself
        if (album.checkCropValidity()) return album.onCrop(ArrayList(selector.selectorConfig.selectedResult))
        selector.selectorConfig?.onResultCallListener?.onResult(arrayListOf(media))
        // the picker's settings go as the picker's own exit drops them, so a picker below takes over
        activity.finish()
        selector.destroy()
    }
}
