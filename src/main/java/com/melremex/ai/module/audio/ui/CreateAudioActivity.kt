/*
 * Hosts the audio creation screen that ARouter opens by path. Its three @Autowired fields are
 * filled from intent extras by the companion injector. initView copies those fields, plus a tab
 * index from the intent, into CreateAudioMainViewModel, and sets up the immersive toolbar and
 * tap-to-hide keyboard. The toolbar close button and back press both go through closeActivity.
 * That method compares the view model's input state with any config being edited, and asks for
 * confirmation before finishing if something would be lost. showPanel, hidePanel and
 * isPanelShowing give other code access to the screen's shared PanelLayout.
 */
package com.melremex.ai.module.audio.ui

import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.melremex.ai.module.audio.databinding.ActivityCreateAudioBinding
import com.melremex.ai.module.audio.viewmodel.CreateAudioMainViewModel
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.entity.AudioGenerateConfigEntity
import com.melremex.ai.module.common.entity.FunctionTrackEntry
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.offsetStatusBarMargin
import com.melremex.ai.module.common.extensions.toImmersive
import com.melremex.ai.module.common.widget.PanelLayout
import com.melremex.ai.module.common.widget.dialog.CommonDialog
import com.melremex.ai.module.res.R
import com.ws.libs.utils.KeyboardUtils

/**
 * ARouter resolves navigation requests for this path string to this activity.
 */
@Route(path = "/module_ai_audio/create_audio_activity")
class CreateAudioActivity : BaseActivity() {
    /**
     * initView substitutes "task trigger" when this is still null.
     */
    @Autowired(name = "ARG_SOURCE")
    @JvmField
    var sourceFrom: String? = null


    @Autowired(name = "ARG_ENTRY")
    @JvmField
    var trackEntity: FunctionTrackEntry? = null


    /**
     * A non-null value means an existing config is being edited, and closeActivity compares the
     * current inputs against it.
     */
    @Autowired(name = "ARG_EXTEND_DATA")
    @JvmField
    var editAudioConfigEntity: AudioGenerateConfigEntity? = null

    /**
     * The same provider is also assigned to viewProvider, so the binding delegate and that
     * inherited member share one object.
     */
    private val binding by ViewBindingProvider(ActivityCreateAudioBinding::class.java).also {
        viewProvider = it
    }
    private val viewModel: CreateAudioMainViewModel by viewModels()

    override fun initView() {
        super.initView()
        // The tab index is read as a plain int extra and defaults to 0 when
        // "key_create_audio_position" is absent.
        viewModel.currentTabPos = intent.getIntExtra("key_create_audio_position", 0)
        viewModel.sourceFrom = sourceFrom ?: "task trigger"
        viewModel.editAudioConfigEntity = editAudioConfigEntity
        viewModel.trackEntity = trackEntity

        toImmersive(statusBarColor = R.color.backgroundSheet)
        binding.toolbar.offsetStatusBarMargin()
        // The keyboard is hidden first because closeActivity may keep the screen open behind a
        // confirmation dialog.
        binding.toolbar.setOnCloseClick {
            KeyboardUtils.hideSoftInput(this@CreateAudioActivity)
            closeActivity()
        }
        // Tapping the background drops focus from a focused EditText, which also dismisses the
        // keyboard.
        binding.rootLayout.setOnClickListener {
            hideSoftInput()
        }
    }

    /**
     * 有未保存的输入或与编辑前的配置不同时，弹窗确认后再退出
     */
    private fun closeActivity() {
        // First gate: when all four inputs are empty nothing can be lost, so the result is false
        // and the screen finishes directly.
        val needShowInterceptDialog = if (viewModel.musicInputContent.isNotEmpty() ||
            viewModel.audioInputContent.isNotEmpty() ||
            viewModel.cloudVideoFileId.isNotEmpty() ||
            viewModel.soundtrackInputContent.isNotEmpty()
        ) {
            // There is input but no config to edit, so any input counts as unsaved and the dialog
            // is shown.
            if (viewModel.editAudioConfigEntity != null) {
                viewModel.editAudioConfigEntity?.let { editEntity ->
                    var changed = false
                    // Each task type compares only its own fields with the entity, then also
                    // treats input in any other tab as a change. An unrecognised taskType leaves
                    // changed false, so no dialog appears.
                    when (editEntity.taskType) {
                        "melremex_text_to_music" -> {
                            // Example: if prompt "rain" equals musicInputContent, count 2 equals
                            // createMusicNum, duration 30 equals createMusicDuration, and the
                            // other inputs are empty, changed is false and the screen closes
                            // without asking.
                            changed = (viewModel.musicInputContent != editEntity.prompt)
                                    || viewModel.createMusicNum != editEntity.count ||
                                    editEntity.duration?.let {
                                        // When the entity's duration is null, the ?: true below
                                        // counts it as changed.
                                        viewModel.createMusicDuration != it.toInt()
                                    } ?: true
                            changed = changed || viewModel.audioInputContent.isNotEmpty() ||
                                    viewModel.cloudVideoFileId.isNotEmpty() || viewModel.soundtrackInputContent.isNotEmpty()
                        }

                        "melremex_text_to_sfx" -> {
                            changed = (viewModel.audioInputContent != editEntity.prompt)
                                    || viewModel.createAudioNum != editEntity.count ||
                                    editEntity.duration?.let {
                                        viewModel.createAudioDuration != it.toInt()
                                    } ?: true
                            changed = changed || viewModel.musicInputContent.isNotEmpty() ||
                                    viewModel.cloudVideoFileId.isNotEmpty() || viewModel.soundtrackInputContent.isNotEmpty()
                        }

                        "melremex_video_soundtrack" -> {
                            // Soundtrack edits compare only the video file id and the prompt;
                            // count and duration play no part.
                            changed = (viewModel.cloudVideoFileId != editEntity.videoFileId)
                                    || viewModel.soundtrackInputContent != editEntity.prompt
                            changed = changed || viewModel.musicInputContent.isNotEmpty() || viewModel.audioInputContent.isNotEmpty()
                        }

                        else -> {

                        }
                    }
                    changed
                } ?: false
            } else {
                true
            }
        } else {
            false
        }

        if (needShowInterceptDialog) {
            val dialog = CommonDialog.create(
                this,
                getStr(R.string.confirm_exit),
                getStr(R.string.exit),
                getStr(R.string.cancel),
                getStr(R.string.exit_warning)
            )
            dialog.show()
            // Cancel only dismisses the dialog, so the activity and its input stay.
            dialog.setOnNoClickListener {
                dialog.dismiss()
            }
            // Confirming finishes the activity straight away, discarding the inputs.
            dialog.setOnYesClickListener {
                finish()
            }
        } else {
            finish()
        }
    }

    /**
     * Only a focused EditText is handled. If focus is on another view or on none, nothing happens.
     */
    fun hideSoftInput() {
        val currentFocusView = currentFocus
        if (currentFocusView is EditText) {
            KeyboardUtils.hideSoftInput(currentFocusView)
            currentFocusView.clearFocus()
        }
    }

    /**
     * Back press runs the same unsaved-input check instead of the default finish, because super is
     * not called.
     */
    override fun onBackPressed() {
        closeActivity()
    }

    /**
     * 在面板布局中弹出指定tag的面板
     * @param layoutId 面板布局id
     * @param tag 面板tag
     */
    fun showPanel(
        layoutId: Int,
        tag: String,
        startAnchorView: View?,
        endAnchorView: View?,
        duration: Long = 200,
        onPanelHiddenListener: ((view: View, panelLayout: PanelLayout) -> Unit)? = null,
        onPanelShowListener: ((view: View, panelLayout: PanelLayout) -> Unit)? = null,
    ) {
        // All arguments are passed straight to the binding's PanelLayout. The tag given here is
        // what hidePanel and isPanelShowing later use to address the same panel.
        binding.panelLayout.showPanel(
            layoutId,
            tag,
            startAnchorView,
            endAnchorView,
            duration,
            onPanelHiddenListener,
            onPanelShowListener
        )
    }

    /**
     * 隐藏对应tag的面板
     * @param tag 面板tag
     */
    fun hidePanel(tag: String) {
        binding.panelLayout.hidePanel(tag)
    }

    /**
     * 判断指定面板是否正在展示
     * @param tag 面板tag
     */
    fun isPanelShowing(tag: String): Boolean {
        // Returns the PanelLayout's isExpanded state for this tag.
        return binding.panelLayout.isExpanded(tag)
    }
}
