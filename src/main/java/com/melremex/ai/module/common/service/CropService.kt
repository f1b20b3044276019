package com.melremex.ai.module.common.service

import android.net.Uri
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.template.IProvider

/** Cropping of a picked image, provided through ARouter. */
interface CropService : IProvider {

    /**
     * Opens the cropper for [source] from [fragment], held to the aspect ratio [ratio] (width to
     * height); the cropped image is written to [destination] and reported to the fragment's
     * onActivityResult under [requestCode].
     */
    fun startCrop(fragment: Fragment, source: Uri, destination: Uri, ratio: Pair<Float, Float>, requestCode: Int)
}
