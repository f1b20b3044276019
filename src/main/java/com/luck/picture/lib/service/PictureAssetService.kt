package com.luck.picture.lib.service

import android.app.Activity
import android.view.View
import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.luck.picture.lib.entity.LocalMedia

/** The picker's own tabs (the user's content, the characters): what a tap on one of their items picks. */
interface PictureAssetService : IProvider {
    /** Picks [media], a file of the user's content, as a tap in the album picks one. */
    fun onClickAsset(activity: Activity, view: View, position: Int, media: LocalMedia)

    /** Picks the character whose JSON [media] carries in its customData. */
    fun onClickCharacter(activity: Activity, view: View, position: Int, media: LocalMedia)
}

/** The registered asset service, or null when none is. */
fun pictureAssetService(): PictureAssetService? =
    ARouter.getInstance().navigation(PictureAssetService::class.java)
