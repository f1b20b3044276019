/*
 * Shows a bottom sheet of creation shortcuts, where each card opens its creation screen and then
 * closes the sheet. Every route carries tracking data made of a tab bar marker, a model label and
 * the current page name read from MainViewModel, which is shared with the host activity.
 * Text-to-audio runs its route inside a forwardLogin callback, and video continuation builds its
 * ARouter route by hand instead of calling a forward helper.
 */
package com.melremex.ai.module.main

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.dialog.BaseBottomSheetDialog
import com.melremex.ai.module.common.entity.FunctionTrackEntry
import com.melremex.ai.module.common.entity.VideoGenerateRouteKey
import com.melremex.ai.module.common.entity.VideoGenerateRouteParamsTrackEntity
import com.melremex.ai.module.common.entity.VideoGenerateSource
import com.melremex.ai.module.common.entity.VideoGenerateType
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.helper.arouter.forwardCreateAudio
import com.melremex.ai.module.common.helper.arouter.forwardCreatePhoto
import com.melremex.ai.module.common.helper.arouter.forwardLogin
import com.melremex.ai.module.common.helper.arouter.forwardPartialRedraw
import com.melremex.ai.module.common.helper.arouter.forwardTextToVoice
import com.melremex.ai.module.common.helper.arouter.forwardVideoGenerate
import com.melremex.ai.module.common.track.login.LoginEntrance
import com.melremex.ai.module.main.databinding.DialogMainAddBinding
import com.melremex.ai.module.main.viewmodel.MainViewModel
import com.ws.libs.utils.corners
import com.ws.libs.utils.getDpf

class MainAddDialog : BaseBottomSheetDialog() {
    /**
     * The same ViewBindingProvider instance backs this delegate and is registered with the base
     * dialog through setViewProvider.
     */
    private val binding by ViewBindingProvider(DialogMainAddBinding::class.java).also { setViewProvider(it) }
    /**
     * activityViewModels scopes this to the host activity, and currentPageName is read inside each
     * click lambda, so it holds the value current at tap time.
     */
    private val viewModel by activityViewModels<MainViewModel>()

    override fun onInitialize() {
        initClick()
    }

    private fun initClick() {
        binding.ivCancel.onLightClickListener {
            dismissAllowingStateLoss()
        }
        // The audio card routes without a login step, unlike text-to-audio below.
        binding.cardHomeMusicCreate.onLightClickListener {
            forwardCreateAudio(
                trackEntry = FunctionTrackEntry(
                    source = "tabbar",
                    model = "fast mode-audio generation",
                    entry = "function entry",
                    previousPathName = viewModel.currentPageName
                )
            )
            // dismissAllowingStateLoss is used after starting navigation so dismissal does not
            // throw if the fragment state has already been saved.
            dismissAllowingStateLoss()
        }
        binding.cardHomeTextToAudio.onLightClickListener {
            forwardLogin(
                requireActivity(),
                loginEntrance = LoginEntrance.HOME_BOTTOM_ADD_TEXT_TO_AUDIO
            ) {
                // Route and dismissal run only inside the callback given to forwardLogin, so the
                // sheet stays open until that callback runs.
                forwardTextToVoice(trackEntry = FunctionTrackEntry(
                    source = "tabbar",
                    model = "fast mode-text2speech",
                    entry = "function entry",
                    previousPathName = viewModel.currentPageName
                ))
                dismissAllowingStateLoss()
            }
        }
        //视频续写
        binding.cardVideoContinuation.onLightClickListener {
            // The tracking entity is serialized to JSON with Gson and passed as a string extra
            // under the VIDEO_GENERATE_TRACK key; here "tabbar" goes in entry, and source comes
            // from VideoGenerateSource.FUNCTION_ENTRY.
            ARouter.getInstance()
                .build("/module_create_video/video_continuation_activity")
                .withString(
                    VideoGenerateRouteKey.VIDEO_GENERATE_TRACK.key,
                    Gson().toJson(VideoGenerateRouteParamsTrackEntity(VideoGenerateType.VIDEO_CONTINUATION, source =
                    VideoGenerateSource.FUNCTION_ENTRY.trackName, entry = "tabbar", model = "fast mode-video_continuation", previousPathName = viewModel.currentPageName)
                    )
                )
                .navigation()
            dismissAllowingStateLoss()
        }
        binding.cardHomeRedraw.onLightClickListener {
            forwardPartialRedraw(
                taskType = "1", trackEntry = FunctionTrackEntry(
                    source = "tabbar",
                    model = "fast mode-local_redraw",
                    entry = "function entry",
                    previousPathName = viewModel.currentPageName
                )
            )
            dismissAllowingStateLoss()
        }
        binding.viewVideoGenerate.onLightClickListener {
            forwardVideoGenerate(trackEntry = FunctionTrackEntry(
                source = "tabbar",
                model = "fast mode-video generation",
                entry = "function entry",
                previousPathName = viewModel.currentPageName
            ))
            dismissAllowingStateLoss()
        }
        binding.viewPhotoGenerate.onLightClickListener {
            forwardCreatePhoto(
                trackEntry = FunctionTrackEntry(
                    source = "tabbar",
                    model = "fast mode-image generation",
                    entry = "function entry",
                    previousPathName = viewModel.currentPageName
                )
            )
            dismissAllowingStateLoss()
        }
        // Both generate tiles get rounded corners of getDpf(12), applied once while the click
        // handlers are set up.
        binding.viewPhotoGenerate.corners(getDpf(12))
        binding.viewVideoGenerate.corners(getDpf(12))
    }
    companion object{
        /**
         * Each call creates a new instance and shows it under the tag "MainAddDialog"; any
         * FragmentManager is accepted despite the parameter name.
         */
        fun show(childFragmentManager: FragmentManager) {
            MainAddDialog().show(childFragmentManager, "MainAddDialog")
        }
    }
}
