/*
 * A guide sheet that shows a title, a description and either a muted, looping video or a static
 * placeholder image. The choice is made when the sheet is shown: with a network it plays the video
 * URL from `guideConfig` for the default config language; without one it loads
 * `placeHolderDrawable` with rounded top corners. Callers chain `setData` before showing, because
 * `loadData` runs from the show listener. The player is stopped and released in `onDestroyView`,
 * and both buttons just dismiss.
 */
package com.melremex.ai.module.create.video.widget.dialog

import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.dialog.BaseBottomSheetDialog
import com.melremex.ai.module.common.entity.Image2VideoGuideConfig
import com.melremex.ai.module.common.entity.getText
import com.melremex.ai.module.common.extensions.hasNetwork
import com.melremex.ai.module.common.lang.LanguageInstance
import com.melremex.ai.module.create.video.databinding.DialogFirstEndFrameGuideBinding
import com.melremex.ai.module.res.R
import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class FirstEndFrameGuideDialog : BaseBottomSheetDialog() {

    private val bindingProvider = ViewBindingProvider(DialogFirstEndFrameGuideBinding::class.java)

    private val binding by bindingProvider

    init {
        setViewProvider(bindingProvider)
    }

    private var guideConfig: Image2VideoGuideConfig? = null
    private var guideTitle: String? = null
    private var guideDesc: String? = null

    /**
     * This default is used unless `setData` replaces it.
     */
    private var placeHolderDrawable = R.drawable.image2video_guide

    private fun loadData(): FirstEndFrameGuideDialog {
        try {
            binding.apply {
                tvGuideTitle.text = guideTitle
                tvGuideDesc.text = guideDesc
                // With a network the image view is hidden and the video is played; without one the
                // video container is hidden and the image is shown.
                if (hasNetwork()) {
                    ivGuideBg.visibility = View.GONE
                    playerView.setVolume(0f)
                    playerView.setLooper(true)
                    playerView.setUrl(
                        guideConfig?.guideUrlI18n?.getText(LanguageInstance.defaultConfigLang()) ?: ""
                    )
                    playerView.setScaleType(4)
                    playerView.prepare()
                    playerView.play()
                    binding.roundedContainer.setCornerRadius(12.getDpf(), 12.getDpf())
                } else {
                    roundedContainer.visibility = View.GONE
                    // The image is center-cropped first, then only its top corners are rounded by
                    // 12dp.
                    Glide.with(requireContext()).asBitmap().load(placeHolderDrawable)
                        .transform(
                            CenterCrop(),
                            RoundedCornersTransformation(
                                12.getDp(),
                                0,
                                RoundedCornersTransformation.CornerType.TOP
                            ),
                        )
                        .into(ivGuideBg)
                }
            }
        } catch (e: Exception) {
            // Any failure from the binding, player or Glide setup is printed and swallowed, so the
            // sheet stays open with whatever was already set.
            e.printStackTrace()
        }
        return this
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stopped before release so playback does not outlive the view that hosts it.
        binding.playerView.stop()
        binding.playerView.release()
    }

    override fun onInitialize() {
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.tvTryItNow.setOnClickListener {
            dismiss()
        }
        // Data is applied only on show, so `setData` calls made after the sheet is shown are not
        // displayed.
        setOnShowListener {
            loadData()
        }
    }

    override fun isCanSlideClose(): Boolean {
        return false
    }

    /**
     * Returns the dialog itself for chaining. It only stores the values; they are read later, in
     * `loadData`.
     */
    fun setData(
        guideConfig: Image2VideoGuideConfig?,
        title: String,
        desc: String,
        placeHolderDrawable: Int,
    ) = apply {
        this.guideConfig = guideConfig
        this.guideTitle = title
        this.guideDesc = desc
        this.placeHolderDrawable = placeHolderDrawable
    }

}
