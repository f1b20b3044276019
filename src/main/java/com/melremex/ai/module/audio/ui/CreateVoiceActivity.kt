/*
 * Runs a multi-step voice-creation flow by stacking fragments in one container, with an
 * activity-scoped CreateVoiceViewModel shared by those steps. The route arguments go into the view
 * model in initView, which then opens CreateVoiceFragment. Each switchToFragment call adds a
 * fragment to the back stack and passes its toolbar title to the view model, whose title LiveData
 * then sets the toolbar text and the status-bar color. Back presses pop fragments while more than
 * one entry is stacked. On the last fragment, back either closes at once or asks for confirmation.
 * Fragments can open, close and query the panel in the root layout through showPanel, hidePanel
 * and isPanelShowing.
 */
package com.melremex.ai.module.audio.ui

import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.melremex.ai.module.audio.databinding.ActivityCreateVoiceBinding
import com.melremex.ai.module.audio.viewmodel.CreateVoiceViewModel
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
import kotlin.jvm.JvmField

@Route(path = "/module_ai_audio/create_voice_activity")
class CreateVoiceActivity : BaseActivity() {

    @Autowired(name = "ARG_ENTRY")
    @JvmField
    var trackEntity: FunctionTrackEntry? = null

    @Autowired(name = "ARG_EXTEND_DATA")
    @JvmField
    var editAudioConfigEntity: AudioGenerateConfigEntity? = null

    private val binding by ViewBindingProvider(ActivityCreateVoiceBinding::class.java).also { setViewProvider(it) }
    private val voiceViewModel by viewModels<CreateVoiceViewModel>()

    override fun initView() {
        super.initView()
        // These are copied before any fragment is added, so fragments that use this
        // activity-scoped view model can read the route arguments from the start.
        voiceViewModel.trackEntity = trackEntity
        voiceViewModel.editAudioConfigEntity = editAudioConfigEntity
        toImmersive(statusBarColor = R.color.backgroundSheet)
        binding.toolbar.offsetStatusBarMargin()
        binding.toolbar.setOnCloseClick {
            onBackPressed()
        }
        // A tap on the bare root area dismisses the keyboard of whichever EditText has focus.
        binding.rootLayout.setOnClickListener {
            hideSoftInput()
        }
        voiceViewModel.titleLiveData.observe(this) {
            it?.let {
                binding.toolbar.setToolsBarTitle(it)
                // The status-bar color follows the title. The add_your_voice title gets
                // backgroundBase, and every other title gets backgroundSheet, the same as the
                // initial color set above.
                if (it.contentEquals(getString(R.string.add_your_voice))){
                    toImmersive(statusBarColor = R.color.backgroundBase)
                }else{
                    toImmersive(statusBarColor = R.color.backgroundSheet)
                }
            }
        }
        val fragment = CreateVoiceFragment()
        switchToFragment(fragment,getString(R.string.text_to_speech))
    }

    fun switchToFragment(fragment: Fragment, toolBarName: String) {
        val fragmentManager = supportFragmentManager
        fragmentManager.commit {
            setCustomAnimations(
                com.ws.libs.app.R.anim.anim_right_slide_fade_in,
                com.ws.libs.app.R.anim.anim_left_slide_fade_out,
                com.ws.libs.app.R.anim.anim_left_slide_fade_in,
                com.ws.libs.app.R.anim.anim_right_slide_out
            )
            // add keeps the previous fragment beneath the new one instead of replacing it, and the
            // back-stack entry is named after the fragment's class.
            add(com.melremex.ai.module.audio.R.id.fragContainer, fragment).setReorderingAllowed(true)
                .addToBackStack(fragment::class.java.name)
        }
        // The title is recorded right away, but commit runs asynchronously, so the toolbar may
        // change before the fragment transaction is applied.
        voiceViewModel.addTitle(toolBarName)
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(com.melremex.ai.module.audio.R.id.fragContainer)
        // One entry means only the first fragment is left. Popping it would empty the container,
        // so the activity decides how to exit instead.
        if (fragment != null && supportFragmentManager.backStackEntryCount > 1) {
            // CloneVoiceFragment handles its own back navigation rather than being popped
            // directly.
            if (fragment is CloneVoiceFragment) {
                fragment.handleBackPressed()
            } else {
                supportFragmentManager.popBackStack()
            }
        } else {
            // When editing an existing config, the activity closes without asking only if both the
            // prompt text and the selected voice id are unchanged.
            if (editAudioConfigEntity != null && voiceViewModel.voiceContentLiveData.value.toString()
                    .contentEquals(editAudioConfigEntity!!.prompt) &&
                editAudioConfigEntity!!.voiceId == voiceViewModel.selectTonesEntity?.voiceId
            ) {
                hideSoftInput()
                finish()
                return
            }
            // When creating a new voice, null or empty content means nothing would be lost, so the
            // activity closes silently.
            if (editAudioConfigEntity == null && voiceViewModel.voiceContentLiveData.value.isNullOrEmpty()) {
                hideSoftInput()
                finish()
                return
            }
            KeyboardUtils.hideSoftInput(this)
            // In every other case the user confirms first. Yes finishes the activity, and No only
            // dismisses the dialog.
            val createDialog = CommonDialog.create(
                context = this,
                title = getStr(R.string.confirm_exit),
                yesText = getStr(R.string.exit),
                noText = getStr(R.string.cancel),
                content = getStr(R.string.exit_warning)
            )
            createDialog.show()
            createDialog.setOnNoClickListener {
                createDialog.dismiss()
            }
            createDialog.setOnYesClickListener {
                finish()
            }
        }
    }

    fun hideSoftInput() {
        // This does nothing unless the focused view is an EditText. Clearing focus as well stops
        // the field from holding a cursor after the keyboard is gone.
        val focus = (currentFocus as? EditText)
        focus?.let {
            KeyboardUtils.hideSoftInput(it)
            focus.clearFocus()
        }


    }

    fun hidePanel(tag: String) {
        binding.panelLayout.hidePanel(tag)
    }


    fun isPanelShowing(tag: String): Boolean {
        return binding.panelLayout.isExpanded(tag)
    }

    /**
     * Each panel is identified by its tag, and the same tag is passed to hidePanel and
     * isPanelShowing. The duration defaults to 200 and the listeners are optional.
     */
    fun showPanel(
        layoutId: Int,
        tag: String,
        startAnchorView: View?,
        endAnchorView: View?,
        duration: Long = 200,
        onPanelShowListener: ((view: View, panelLayout: PanelLayout) -> Unit)? = null,
        onPanelHiddenListener: ((view: View, panelLayout: PanelLayout) -> Unit)? = null
    ) {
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


}
