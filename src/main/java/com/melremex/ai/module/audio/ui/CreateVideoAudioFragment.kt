/*
 * Lets the user upload a video and write a description for a video soundtrack task. It keeps the
 * activity-scoped CreateAudioMainViewModel current by writing cloudVideoFileId and calling
 * setChildData and calculateCredits. When the shared view model holds an edit config of this task
 * type, initView restores its video preview and prompt. Prompts can also arrive from the creative
 * guide through launcher, or from the my-prompt picker. A soft-keyboard listener is registered in
 * initView, scrolls the description box above the keyboard, and is unregistered in onDestroyView.
 */
package com.melremex.ai.module.audio.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import jp.wasabeef.glide.transformations.BlurTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.luck.picture.lib.service.PictureSelectOptions
import com.melremex.ai.module.audio.databinding.FragmentCreateVideoAudioBinding
import com.melremex.ai.module.audio.track.AudioTrackManager
import com.melremex.ai.module.audio.viewmodel.CreateAudioMainViewModel
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.base.BaseFragment
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.entity.CreativeGuideParams
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.glide.CloudStorageUrl
import com.melremex.ai.module.common.helper.arouter.forwardCreativeGuide
import com.melremex.ai.module.common.helper.arouter.forwardLogin
import com.melremex.ai.module.common.helper.arouter.forwardMyPrompt
import com.melremex.ai.module.common.track.login.LoginEntrance
import com.melremex.ai.module.common.upload.CommonMediaUploadHelper
import com.melremex.ai.module.common.upload.UploadTrackData
import com.melremex.ai.module.common.upload.delegate.VideoAudioUploadDelegate
import com.melremex.ai.module.res.R
import com.ws.libs.utils.KeyboardUtils
import java.io.File
import java.util.concurrent.CancellationException

/**
 * 描述： 视频配乐Fragment
 */
class CreateVideoAudioFragment : BaseFragment() {
    private var isFirstVisible = true

    /**
     * The binding is only usable between view creation and destruction, so every access goes
     * through this provider.
     */
    private val bindingProvider = ViewBindingProvider(FragmentCreateVideoAudioBinding::class.java)
    private val binding get() = bindingProvider.value

    /**
     * This view model is scoped to the host activity, so the video id and text written here are
     * visible to the activity and its other pages.
     */
    private val parentViewModel by activityViewModels<CreateAudioMainViewModel>()

    init {
        // The provider is handed to the base class during construction, so it is in place before
        // the base creates the view.
        setViewProvider(bindingProvider)
    }

    override fun initObserve() {
        super.initObserve()
        // Only a true value acts, dropping focus from the description box while the panel shows. A
        // false value changes nothing.
        parentViewModel.isPanelShowingLiveData.observe(this) {
            if (it) {
                binding.etCreativityDescLayout.clearEditTextFocus()
            }
        }
    }

    override fun initView() {
        super.initView()

        binding.etCreativityDescLayout.setOnTextChangedListener {
            // Every text change re-sends the full current text to the parent.
            parentViewModel.setChildData(it)
        }

        binding.tvCreativeWizard.onLightClickListener {
            // The current text and task type go to the guide. Its result comes back through
            // launcher, not through a callback here.
            forwardCreativeGuide(requireActivity(), launcher,
                CreativeGuideParams(
                    binding.etCreativityDescLayout.getText(),
                    "melremex_video_soundtrack",
                    "melremex_video_soundtrack"
                ),
                LoginEntrance.AUDIO_GENERATE_CREATIVE_GUIDE
            )
        }

        binding.clUploadVideo.onLightClickListener {
            forwardLogin(
                requireActivity(),
                LoginEntrance.AUDIO_GENERATE_UPLOAD_CLICKED,
            ) {
                // Picking only starts when forwardLogin invokes this callback.
                selectVideo()
            }
        }

        binding.tvReplace.onLightClickListener {
            forwardLogin(
                requireActivity(),
                LoginEntrance.AUDIO_GENERATE_UPLOAD_CLICKED,
            ) {
                selectVideo()
            }
        }
        binding.tvDelete.onLightClickListener {
            // This resets the page to its empty state. Upload failures reuse it through
            // performClick, so changes here also change failure handling.
            binding.ivVideoPreview.setImageBitmap(null)
            binding.ivVideoPreviewBg.setImageBitmap(null)
            binding.tvUploadVideoTips.visibility = View.VISIBLE
            binding.llReplaceDelete.visibility = View.GONE
            parentViewModel.cloudVideoFileId = ""
            // The text is re-sent after the id is blanked, so the parent sees that no video is
            // attached.
            parentViewModel.setChildData(binding.etCreativityDescLayout.getText())
        }

        binding.tvMyPrompt.onLightClickListener {
            forwardMyPrompt(
                requireActivity(),
                LoginEntrance.AUDIO_GENERATE_MY_PROMPT_WORDS
            ) {
                // An empty pick is ignored and the existing text is kept.
                if (it.isNotEmpty()) {
                    binding.etCreativityDescLayout.setText(it)
                }
            }
        }


        binding.rootLayout.setOnClickListener {
            (activity as? CreateAudioActivity)?.hideSoftInput()
        }
        parentViewModel.editAudioConfigEntity?.let {
            // Configs of any other task type leave this page untouched.
            if (it.taskType == "melremex_video_soundtrack") {
                parentViewModel.cloudVideoFileId = "${it.videoFileId}"
                // Without a cover, the preview is built from the cloud storage reference of the
                // video id. Otherwise the cover is loaded directly.
                if (it.cover.isNullOrEmpty()) {
                    Glide.with(context as BaseActivity)
                        .load(CloudStorageUrl(it.videoFileId, false))
                        .into(binding.ivVideoPreview)

                    // The backdrop is centre-cropped, blurred with radius 25 and given 12 px
                    // rounded corners, in that order.
                    Glide.with(context as BaseActivity)
                        .load(CloudStorageUrl(it.videoFileId, false))
                        .transform(
                            CenterCrop(),
                            BlurTransformation(25),
                            RoundedCorners(12)
                        )
                        .into(binding.ivVideoPreviewBg)
                } else {
                    Glide.with(context as BaseActivity)
                        .load(it.cover)
                        .into(binding.ivVideoPreview)

                    Glide.with(context as BaseActivity)
                        .load(it.cover)
                        .transform(
                            CenterCrop(),
                            BlurTransformation(25),
                            RoundedCorners(12)
                        )
                        .into(binding.ivVideoPreviewBg)
                }
                binding.llReplaceDelete.visibility = View.VISIBLE
                binding.clVideoUploading.visibility = View.GONE
                binding.tvUploadVideoTips.visibility = View.GONE
                // The saved prompt is restored unless the config came from a task detail entry.
                if (!it.isFromTaskDetail) {
                    binding.etCreativityDescLayout.setText(it.prompt.orEmpty())
                }
            }
        }
        binding.etCreativityDescLayout.setPageName("melremex_video_soundtrack")
        initKeyboard()
        // Credits are recalculated after any restore, so the parent reflects the restored video
        // id.
        parentViewModel.calculateCredits()
    }

    private fun selectVideo() {
        AudioTrackManager.trackFileClickUpload(functionName = "melremex_video_soundtrack")
        val options = PictureSelectOptions()
        CommonMediaUploadHelper(
            (context as BaseActivity),
            trackData = UploadTrackData("melremex_video_soundtrack"),
            false,
            delegate = VideoAudioUploadDelegate(),
            onStartUpload = { _, job, _ ->
                uploadStateChange(true)
                // Closing cancels the running upload job
                binding.ivClose.onLightClickListener {
                    job?.cancel(CancellationException())
                    uploadStateChange(false)
                }
            },
        ) {
            // On success the id is stored, both previews load from the local file that was
            // uploaded, and the parent is refreshed with the text and new credits.
            if (it.isSuccessful) {
                parentViewModel.cloudVideoFileId = "${it.fileId}"
                Glide.with(context as BaseActivity)
                    .asBitmap()
                    .load(File(it.uploadFilePath))
                    .into(binding.ivVideoPreview)
                Glide.with(context as BaseActivity)
                    .asBitmap()
                    .load(File(it.uploadFilePath))
                    .transform(
                        CenterCrop(),
                        BlurTransformation(25),
                        RoundedCorners(12)
                    )
                    .into(binding.ivVideoPreviewBg)
                binding.llReplaceDelete.visibility = View.VISIBLE
                binding.clVideoUploading.visibility = View.GONE
                parentViewModel.setChildData(binding.etCreativityDescLayout.getText())
                parentViewModel.calculateCredits()
            } else {
                if (it.isNonCompliance) {
                    // Non-compliant content gets a toast first. Both failure paths then clear the
                    // page through the delete handler and hide the uploading overlay.
                    showToast(R.string.video_sensitive_content_error)
                    binding.tvDelete.performClick()
                    binding.clVideoUploading.visibility = View.GONE
                } else {
                    binding.tvDelete.performClick()
                    binding.clVideoUploading.visibility = View.GONE
                }
            }
        }.uploadMedia(2, options = options)


    }


    private fun uploadStateChange(isStartLoading: Boolean) {
        // Starting clears the previews and hides the tips and action row. Stopping only hides the
        // overlay and shows the tips, so the previews stay empty.
        if (isStartLoading) {
            binding.clVideoUploading.visibility = View.VISIBLE
            binding.tvUploadVideoTips.visibility = View.GONE
            binding.ivVideoPreview.setImageBitmap(null)
            binding.ivVideoPreviewBg.setImageBitmap(null)
            binding.llReplaceDelete.visibility = View.GONE
        } else {
            binding.clVideoUploading.visibility = View.GONE
            binding.tvUploadVideoTips.visibility = View.VISIBLE
        }
    }

    private fun initKeyboard() {
        KeyboardUtils.registerSoftInputChangedListener(requireActivity()) { height: Int ->
            if (height > 100) adjustEditTextPosition(height)
        }
    }

    private fun adjustEditTextPosition(keyboardHeight: Int) {
        // The listener can fire after the fragment has left its activity, so nothing is touched
        // then.
        if (!isAdded || context == null) return
        // Posting waits for layout so the measured position and height are current. The fragment
        // is checked again because it may detach before the runnable runs.
        binding.etCreativityDescLayout.post {
            if (isAdded && context != null) {
                val location = IntArray(2)
                binding.etCreativityDescLayout.getLocationOnScreen(location)
                // Example: the box top is at 1500 on screen with height 300, so its bottom is
                // 1800. On a 2400 px screen with a 900 px keyboard, the keyboard top is 1500, so
                // the view scrolls down by 300.
                val targetBottom = location[1] + binding.etCreativityDescLayout.height
                val keyboardTop = resources.displayMetrics.heightPixels - keyboardHeight
                if (targetBottom > keyboardTop) {
                    binding.scrollView.smoothScrollBy(0, targetBottom - keyboardTop)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with initKeyboard and removes the listener from the activity window when the
        // view goes away.
        KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().window)
    }

    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data: Intent? = result.data
                // The prompt is trimmed. Non-OK results and a missing or blank ARG_PROMPT leave
                // the text unchanged.
                val prompt = data?.getStringExtra("ARG_PROMPT")?.trim()
                if (!prompt.isNullOrEmpty()) {
                    binding.etCreativityDescLayout.setText(prompt)
                }
            }
        }

    override fun onResume() {
        super.onResume()
        // The parent gets this page's text again on every resume, for example after returning from
        // the guide or picker.
        parentViewModel.setChildData(binding.etCreativityDescLayout.getText())
    }

    override fun pagerExpose() {
        super.pagerExpose()
        // Exposure is tracked only when the parent's current tab index is 2.
        if (parentViewModel.currentTabPos == 2) {
            trackPageShow()
        }
        isFirstVisible = false
    }

    private fun trackPageShow() {
        parentViewModel.trackEntity?.apply {
            // This runs only when trackEntity is non-null. While viewPagerChangeCount is at most
            // 1, the source and tab fields come from the entry data. After further page changes,
            // fixed navigation values are sent and the task fields are null.
            AudioTrackManager.trackFunctionExpose(
                source = if (parentViewModel.viewPagerChangeCount <= 1) parentViewModel.sourceFrom else "function entry",
                functionTab = if (parentViewModel.viewPagerChangeCount <= 1) this.functionTab else "bottom_navbar",
                functionLayer = this.functionLayer,
                functionButton = if (parentViewModel.viewPagerChangeCount <= 1) this.functionButton else "audio generation",
                taskEntrySource = if (parentViewModel.viewPagerChangeCount <= 1) this.taskEntrySource else null,
                forwardTaskType = if (parentViewModel.viewPagerChangeCount <= 1) this.forwardTaskType else null,
                functionName = "melremex_video_soundtrack",
                pageName = this.pageName,
            )
        }
    }
}
