/*
 * Starts a uCrop screen from the picker's fragment, so the crop's result comes back to that
 * fragment under requestCode. PictureSelectHelper's crop engine passes it the first crop style.
 */
package com.luck.pictureselector

import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.melremex.ai.module.common.service.CropService
import com.yalantis.ucrop.UCrop

/** Crops picked images with uCrop. */
@Route(path = "/picture_selector/picture_crop")
class UCropHelper : CropService {
    override fun init(context: Context?) {}

    override fun startCrop(fragment: Fragment, source: Uri, destination: Uri, ratio: Pair<Float, Float>, requestCode: Int) {
        // ratio is width to height: a style of (3, 4) holds the crop frame to three wide by four
        // high.
        UCrop.of(source, destination).withAspectRatio(ratio.first, ratio.second)
            .start(fragment.requireContext(), fragment, requestCode)
    }
}
