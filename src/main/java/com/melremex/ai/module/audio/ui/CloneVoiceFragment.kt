/*
 * Runs a record, review and upload flow for cloning a voice. Unless the feature flag turns the
 * agreement off, the user must accept the cloning privacy terms; then they record a WAV sample of
 * at least 3 seconds with WavAudioRecorder. The sample plays back through the ExoPlayer held by
 * the activity-scoped CreateVoiceViewModel, and its file path is handed to that view model for
 * upload. initView wires clicks and starts loading data, and initObserve reacts to the view
 * model's LiveData. A main-looper Handler runs the delayed switch after recording and the 500 ms
 * playback-progress loop, and onDestroyView detaches the player and resets the clone state.
 */
package com.melremex.ai.module.audio.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.SeekBar
import androidx.annotation.RequiresPermission
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import config.FeatureFlags
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.melremex.ai.module.audio.databinding.FragmentCloneVoiceBinding
import com.melremex.ai.module.audio.dialog.CloneLanguagePopup
import com.melremex.ai.module.audio.entity.TonesEntity
import com.melremex.ai.module.audio.helper.WavAudioRecorder
import com.melremex.ai.module.audio.track.AudioTrackManager
import com.melremex.ai.module.audio.viewmodel.CreateVoiceViewModel
import com.melremex.ai.module.common.base.BaseFragment
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.entity.VipType
import com.melremex.ai.module.common.entity.account.UserInfo
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.helper.arouter.account
import com.melremex.ai.module.common.helper.arouter.forwardBuyMember
import com.melremex.ai.module.common.helper.http.UrlInstance
import com.melremex.ai.module.common.lang.LanguageInstance
import com.melremex.ai.module.common.utils.permissions.AudioPermissionHelper
import com.melremex.ai.module.common.web.WebViewActivity
import com.melremex.ai.module.common.widget.CommonTipsByArrowPopup
import com.melremex.ai.module.common.widget.dialog.CommonDialog
import com.melremex.ai.module.common.widget.spannable.MySpannableString
import com.melremex.ai.module.res.R
import com.ws.libs.utils.UriUtils
import com.ws.thirds.pay.common.PayTrackData
import java.io.File

class CloneVoiceFragment: BaseFragment()  {
    private val TAG = "CloneVoiceFragment"
    private val bindingProvider = ViewBindingProvider(FragmentCloneVoiceBinding::class.java)

    /**
     * Registers the binding provider at construction so the delegated binding below can resolve
     * once the view exists.
     */
    init {
        setViewProvider(bindingProvider)
    }

    private val binding: FragmentCloneVoiceBinding by bindingProvider

    /**
     * Scoped to the activity, so the player, clone texts, language list and clone results outlive
     * this fragment's view; that is why several observers and onDestroyView clear shared state
     * explicitly.
     */
    private val voiceViewModel: CreateVoiceViewModel by activityViewModels()
    /**
     * Built by initRecorder, which initView calls first; every click handler and lifecycle
     * callback that touches the recorder relies on that order.
     */
    private lateinit var recorder: WavAudioRecorder
    /**
     * Kept after creating the recorder so uploadCloneMyRecord can read the same outputFile path
     * the recorder wrote.
     */
    private lateinit var config: WavAudioRecorder.Config
    /**
     * Assigned only inside showPermissionRationaleDialog.
     */
    private lateinit var permissionDialog: CommonDialog
    // Runtime permissions
    private val permissions = arrayOf(Manifest.permission.RECORD_AUDIO)
    /**
     * Matched in onRequestPermissionsResult to recognise the microphone request made from the
     * rationale dialog.
     */
    private val REQUEST_RECORD_AUDIO_PERMISSION = 200
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set only when a recording of 3 seconds or more completes; preparePlayer turns it into a
     * content Uri.
     */
    private var playRecordePath = ""
    /**
     * Assigned in initExoPlayer; the runnable reposts itself every 500 ms until its callbacks are
     * removed.
     */
    private lateinit var playProgressUpdater: Runnable
    private var cloneLanguagePopup: CloneLanguagePopup? = null
    private var playerListener: Player.Listener? = null

    /**
     * currentLanguage is passed to the popup as the selected entry, while currentLanguageCode is
     * what uploads and text reloads send; a popup pick updates both.
     */
    private var currentLanguage = ""
    private var currentLanguageCode = LanguageInstance.configLang()

    /**
     * Stays null until the coroutine in initView returns; because null is not equal to
     * VipType.FREE, a commit before then takes the upload branch.
     */
    private var userInfo: UserInfo? = null

    override fun initView() {
        super.initView()
        initRecorder()
        binding.progressIndicator.onLightClickListener {
            // Agreement status is null when the privacy step is disabled, otherwise "1" or "0" for
            // the checkbox state.
            val s = if (FeatureFlags.cloningPrivacyDisabled) null else if (binding.checkboxCloningPrivacy.isChecked) "1" else "0"
            AudioTrackManager.trackCloneProcessEvent(
                "click_record",
                agreementStatus = s
            )
            // 处理录制按钮点击
            if (!binding.checkboxCloningPrivacy.isChecked && !FeatureFlags.cloningPrivacyDisabled) {
                // Three cases: agreement missing shows an arrow tip anchored on the checkbox; an
                // active recording is stopped; anything else goes through the permission check and
                // starts recording.
                CommonTipsByArrowPopup(requireActivity(), true)
                    .setTipsContent(getString(R.string.accept_cloning_privacy_tips))
                    .show(binding.checkboxCloningPrivacy)
            } else if (recorder.state == WavAudioRecorder.State.RECORDING) {
                // currentDuration is in milliseconds and is divided as an integer, so 2999 ms
                // gives 2 and opens the failure dialog, which also stops the recorder, while 3000
                // ms gives 3 and stops normally.
                if (recorder.currentDuration / 1000 < 3) {
                    showCloneFailureDialog()
                } else {
                    stopRecording()
                }
            } else {
                requestRecordPermission()
            }
        }

        binding.tvLanguage.onLightClickListener {
            // The popup opens only once the language list has been loaded.
            val languageList = voiceViewModel.cloneLanguageCodeListLiveData.value ?: return@onLightClickListener
            CloneLanguagePopup(requireActivity(), currentLanguage, languageList).apply {
                setOnLanguageSelected { lang ->
                    binding.tvLanguage.text = lang.displayText
                    currentLanguage = lang.langCode
                    currentLanguageCode = lang.langCode
                    // Reloads the clone sample texts for the newly chosen language.
                    voiceViewModel.loadCloneTextList(currentLanguageCode)
                }
                // Kept so finishFragment can dismiss the popup if it is still showing.
                cloneLanguagePopup = this
            }.show(binding.tvLanguage)
        }
        binding.tvChangeCloneText.onLightClickListener {
            // Picks another random sample text from the loaded list; a null list sets the text to
            // null.
            binding.tvCloneDesc.text = voiceViewModel.voiceCloneTextLiveData.value?.random()
        }

        binding.tvDataError.onLightClickListener {
            // Retries loading with the view model's default arguments.
            voiceViewModel.loadCloneTextList()
        }



        // Returns to the recording UI. The privacy group comes back only when the agreement step
        // is enabled, and any playback of the old take is paused.
        binding.btnRecordAgain.onLightClickListener {
            if (!FeatureFlags.cloningPrivacyDisabled) {
                binding.groupCloningPrivacy.visibility = View.VISIBLE
            }
            binding.groupRecord.visibility = View.VISIBLE
            binding.clMyRecordLayout.visibility = View.GONE
            resetRecordProgress()
            if (voiceViewModel.exoPlayer.isPlaying) {
                voiceViewModel.exoPlayer.pause()
            }
        }

        binding.ivPlay.onLightClickListener {
            recordPlayOrPause()
        }
        binding.btnCommit.onLightClickListener {
            val s = if (FeatureFlags.cloningPrivacyDisabled) null else if (binding.checkboxCloningPrivacy.isChecked) "1" else "0"
            AudioTrackManager.trackCloneProcessEvent(
                "click_clone",
                agreementStatus = s,
                taskTime = (recorder.currentDuration / 1000).toInt()
            )
            // FREE users are sent to the purchase page instead of uploading.
            if(userInfo?.vipType != VipType.FREE) {
                uploadCloneMyRecord()
            }else {
                forwardBuyMember(PayTrackData("melremex_audio_text2speech_clone_android"))
            }
        }

        binding.tvCloningPrivacy.onLightClickListener {
            // Tapping the agreement text toggles the checkbox; only the highlighted span opens the
            // policy page.
            binding.checkboxCloningPrivacy.isChecked = !binding.checkboxCloningPrivacy.isChecked
        }

        val text = getString(R.string.accept_cloning_privacy)
        // Colours the first occurrence of the privacy policy label inside the agreement text and
        // makes it clickable; with no context the TextView gets a null text.
        val ms = context?.let { MySpannableString(it,text) }?.let {
            it.first(getStr(R.string.privacy_policy))?.textColor(R.color.brandActive)?.onClick(binding.tvCloningPrivacy) {
                openPrivateText()
            }
            it
        }
        binding.tvCloningPrivacy.text = ms

        if (FeatureFlags.cloningPrivacyDisabled) {
            binding.groupCloningPrivacy.visibility = View.GONE
        }

        initExoPlayer()

        voiceViewModel.loadCloneTextList()

        // The language list is loaded only in the flag-disabled mode; its observer is what makes
        // tvLanguage visible.
        if (FeatureFlags.cloningPrivacyDisabled) {
            voiceViewModel.loadCloneLanguageList()
        }

        // The VIP info is fetched asynchronously; until it arrives, userInfo stays null.
        lifecycleScope.launchSafely {
            userInfo = account.getUserVipInfo()
        }
    }

    override fun initObserve() {
        voiceViewModel.cloneLanguageCodeListLiveData.observe(this) {
            binding.tvLanguage.visibility = View.VISIBLE
            // Defaults to the entry whose code matches the app language, ignoring case. When none
            // matches, toString() on the null code stores the text "null". Only currentLanguage
            // changes here; currentLanguageCode keeps its configLang() value until the user picks
            // from the popup.
            val defaultLang = it?.firstOrNull { t->
                t.langCode.equals(LanguageInstance.lang(), ignoreCase = true)
            }
            currentLanguage = defaultLang?.langCode.toString()
            binding.tvLanguage.text = defaultLang?.displayText
        }

        voiceViewModel.uploadLoadingFlagLiveData.observe(this) {
            if(it == true) {
                // Shows a blocking loading state labelled with the cloning text while the upload
                // runs.
                showLoading(getString(R.string.cloning))
            }else {
                hideLoading()
            }
        }

        voiceViewModel.cloneVoiceDetailsLiveData.observe(this) {
            if (it != null) {
                // Builds a placeholder tone titled with the cloning text and tagged taskType 2,
                // carrying the task's status, trial file and task id.
                val entity = TonesEntity("", getString(R.string.cloning), "","",it.voiceCloneFileId)
                entity.initDefaults()
                entity.taskType = 2
                entity.taskStatus = it.taskStatus
                entity.fileId = it.voiceTrialFileId
                entity.taskId = it.taskId
                voiceViewModel.addCloneTone(entity)
                // Cleared before leaving because the activity-scoped LiveData would otherwise hand
                // the same result to the next observer and add the tone twice.
                voiceViewModel.clearCloneVoiceDetailsLiveData()
                finishFragment()
            }
        }

        voiceViewModel.voiceCloneTextLiveData.observe(this) {
            if (it != null) {
                binding.tvChangeCloneText.visibility = View.VISIBLE
                binding.tvCloneDesc.text = it.random()
            }
        }

        voiceViewModel.cloneTextLoadingLiveData.observe(this) {
            binding.loadingView.visibility = if (it) View.VISIBLE else View.GONE
        }

        voiceViewModel.loadCloneDataErrorLiveData.observe(this) {
            // The LiveData already carries a View visibility constant, so it is applied directly.
            binding.tvDataError.visibility = it
        }
    }

    private fun requestRecordPermission() {
        val act = activity ?: return
        // Already granted leads straight to recording. If not granted and a rationale is due, the
        // explanation dialog is shown; otherwise recording starts only if
        // AudioPermissionHelper.checkRecordAudioPermission returns true.
        if (ContextCompat.checkSelfPermission(
                act, Manifest.permission.RECORD_AUDIO
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    act, Manifest.permission.RECORD_AUDIO
                )
            ) {
                showPermissionRationaleDialog()
            } else if (AudioPermissionHelper.checkRecordAudioPermission(context)) {
                startRecording()
            }
        } else {
            startRecording()
        }
    }

    private fun showPermissionRationaleDialog() {
        val act = activity ?: return
        // The confirm button fires the system permission request with
        // REQUEST_RECORD_AUDIO_PERMISSION and closes the dialog; cancel only closes it.
        CommonDialog.create(act, getStr(R.string.mic_permission),
            getStr(R.string.go_to_settings),
            getStr(R.string.cancel),getStr(R.string.microphone_permission_desc)).let {
            permissionDialog = it
            it.show()
            it.setOnNoClickListener {
                permissionDialog.dismiss()
            }
            it.setOnYesClickListener {
                ActivityCompat.requestPermissions(
                    act, permissions, REQUEST_RECORD_AUDIO_PERMISSION
                )
                permissionDialog.dismiss()
            }
        }
    }

    private fun startRecording() {
        // Rechecks the permission because onRecord is annotated as requiring RECORD_AUDIO.
        if (AudioPermissionHelper.checkRecordAudioPermission(context)) {
            onRecord()
        }
    }

    @RequiresPermission(Manifest.permission.RECORD_AUDIO)
    fun onRecord() {
        val s = if (FeatureFlags.cloningPrivacyDisabled) null else if (binding.checkboxCloningPrivacy.isChecked) "1" else "0"
        AudioTrackManager.trackCloneProcessEvent(
            "record_start",
            agreementStatus = s
        )
        // Swaps to the pressed icon for as long as recording lasts; resetRecordProgress restores
        // it.
        binding.ivRecordStatus.setImageResource(R.drawable.ic50_record_pressed)
        recorder.startRecording(object : WavAudioRecorder.RecorderListener {
            override fun onRecordingProgress(durationMillis: Long, amplitude: Int) {
                // The indicator advances in whole seconds, while the label shows mm:ss from the
                // same millisecond value.
                binding.progressIndicator.progress = (durationMillis / 1000).toInt()
                binding.tvStartRecord.text = formatTime(durationMillis)
            }

            override fun onRecordingComplete(file: File) {
                // Takes shorter than 3 seconds get no review screen; the failure dialog has
                // already handled them.
                if (recorder.currentDuration / 1000 >= 3) {
                    val s = if (FeatureFlags.cloningPrivacyDisabled) null else if (binding.checkboxCloningPrivacy.isChecked) "1" else "0"
                    AudioTrackManager.trackCloneProcessEvent(
                        "record_end",
                        agreementStatus = s,
                        taskTime = (recorder.currentDuration / 1000).toInt()
                    )
                    playRecordePath = file.path
                    // Posting through the main-looper handler runs the view switch and player
                    // setup on the main thread, 200 ms after completion.
                    handler.postDelayed({
                        recordCompleted()
                        preparePlayer()
                    },200)
                }

            }

            override fun onRecordingError(error: String) {
                // Shows the error text and restores the idle recording UI.
                showToast("error: $error")
                resetRecordProgress()
            }

            override fun onMaxDurationReached() {
            }
        })
    }

    /**
     * Hides the recorder and agreement controls and shows the review panel; the total-time label
     * copies the last elapsed time shown while recording.
     */
    private fun recordCompleted() {
        binding.groupRecord.visibility = View.GONE
        binding.groupCloningPrivacy.visibility = View.GONE
        binding.clMyRecordLayout.visibility = View.VISIBLE
        binding.tvDuration.text = binding.tvStartRecord.text
        binding.seekbarPlayAudio.progress = 0
        // the seek bar works in milliseconds, like the player position
        binding.seekbarPlayAudio.max = recorder.currentDuration.toInt()
    }

    private fun preparePlayer() {
        // With no context nothing is prepared, and the review panel stays without media.
        val file = context?.let { UriUtils.file2Uri(it,File(playRecordePath)) }

        val mediaItem = file?.let { MediaItem.fromUri(it) }
        mediaItem?.let {
            voiceViewModel.exoPlayer?.also{
                // Loads the file without playing it; playback starts only from the play button.
                it.playWhenReady = false
                it.setMediaItem(mediaItem)
                it.prepare()
            }
        }
    }

    private fun resetRecordProgress() {
        binding.tvStartRecord.setText(getString(R.string.start_recording))
        binding.ivRecordStatus.setImageResource(R.drawable.ic50_record_normal)
        // Fills the indicator to its max as the idle look rather than to zero.
        binding.progressIndicator.setProgress(binding.progressIndicator.max)
    }

    private fun showCloneFailureDialog() {
        // The dialog's re-record button restores the idle UI; stopRecording below runs whether or
        // not an activity is attached.
        activity?.let {act->
            CommonDialog.create(act, title = getStr(R.string.clone_voice_error), yesText = getStr(R.string.re_record), content = getStr(R.string.recording_time_limit)).also { dialog ->
                dialog.show()
                dialog.setOnYesClickListener {
                    resetRecordProgress()
                    dialog.dismiss()
                }
            }
        }
        stopRecording()
    }

    private fun initExoPlayer() {
        voiceViewModel.exoPlayer.also {
            it.addListener(object : Player.Listener {
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    if (isPlaying) {
                        // The progress loop runs only while the player reports it is playing, and
                        // the icon follows the same state.
                        handler.post(playProgressUpdater)
                        binding.ivPlay.setImageResource(R.drawable.icon32_stop)
                    } else {
                        handler.removeCallbacks(playProgressUpdater)
                        binding.ivPlay.setImageResource(R.drawable.icon32_play)
                    }
                }

                override fun onPlaybackStateChanged(playbackState: Int) {
                    when (playbackState) {
                        Player.STATE_ENDED -> {
                            // 播放完成
                            handler.removeCallbacks(playProgressUpdater)
                            // On completion, snaps the seek bar and time label to the full
                            // duration, since the 500 ms loop can stop short of the final
                            // position.
                            binding.seekbarPlayAudio.progress = voiceViewModel.exoPlayer!!.duration.toInt()
                            binding.tvPlayTime.text = formatTime(voiceViewModel.exoPlayer!!.duration)
                        }
                    }
                }

                override fun onPlayerError(error: PlaybackException) {
                    super.onPlayerError(error)
                    Log.e("onPlayerError", "Playback failed: ${error.message}")
                }
            }.also { l -> playerListener = l })

            // 播放进度更新任务
            playProgressUpdater = Runnable {
                // Refreshes the seek bar and time, then schedules itself again 500 ms later.
                updatePlayProgress()
                handler.postDelayed(playProgressUpdater, 500) // 每500ms更新一次
            }
        }

        binding.seekbarPlayAudio.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    binding.tvPlayTime.text = formatTime(progress.toLong())
                    // Pausing while dragging makes onIsPlayingChanged stop the progress loop, so
                    // ticks do not fight the user's thumb.
                    voiceViewModel.exoPlayer!!.pause() // 拖动时暂停播放
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Also stops the loop as soon as the touch starts, before any progress change
                // arrives.
                handler.removeCallbacks(playProgressUpdater) // 拖动时暂停更新
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // 恢复进度更新
                seekBar?.let { voiceViewModel.exoPlayer!!.seekTo(it.progress.toLong()) }
                // Playback always resumes from the released position after a drag, even if it was
                // paused before.
                voiceViewModel.exoPlayer!!.play()
                handler.postDelayed(playProgressUpdater, 500)
            }
        })
    }

    private fun recordPlayOrPause() {
        if (voiceViewModel.exoPlayer!!.isPlaying) {
            voiceViewModel.exoPlayer!!.pause()
        } else {
            // At the end of the media, play would not restart by itself, so the position is first
            // reset to zero.
            if (voiceViewModel.exoPlayer!!.playbackState == Player.STATE_ENDED) {
                voiceViewModel.exoPlayer!!.seekTo(0)
            }
            voiceViewModel.exoPlayer!!.play()
        }
    }

    private fun updatePlayProgress() {
        val currentPosition = voiceViewModel.exoPlayer!!.currentPosition
        val duration = voiceViewModel.exoPlayer!!.duration

        // The max is reset from the player's duration on every tick, so the bar tracks the media
        // length rather than the recorder's count.
        binding.seekbarPlayAudio.max = duration.toInt()
        binding.seekbarPlayAudio.progress = currentPosition.toInt()
        binding.tvPlayTime.text = formatTime(currentPosition)
    }

    // 格式化时间为分:秒格式
    private fun formatTime(millis: Long): String {
        // Example: 75000 ms gives 75 s, so 15 seconds and 1 minute, shown as "01:15"; minutes wrap
        // at 60.
        val seconds = (millis / 1000) % 60
        val minutes = (millis / (1000 * 60)) % 60
        return String.format("%02d:%02d", minutes, seconds)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_RECORD_AUDIO_PERMISSION) {
            // Only the first result is checked, since just RECORD_AUDIO is requested.
            if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                // 权限被允许，可以进行录音操作
                permissionDialog.dismiss()
                startRecording()
            } else {
                // 权限被拒绝
                val act = activity ?: return
                // After a denial, no rationale leads to showPermanentlyDeniedDialog; otherwise a
                // disallow flag is stored in MMKVManger.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        act, Manifest.permission.RECORD_AUDIO
                    )
                ) {
                    showPermanentlyDeniedDialog()
                } else {
                    MMKVManger.setDisallowRecordAudio(true)
                }
            }
        }
    }

    private fun showPermanentlyDeniedDialog() {
        // 用户永久拒绝了权限
        if (AudioPermissionHelper.checkRecordAudioPermission(context)) {
            startRecording()
        }
    }

    private fun openAppSettings() {
        // Builds the system app-details settings intent for this package.
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS").apply {
            data = Uri.fromParts("package", context?.applicationContext?.packageName, null)
        }
        startActivity(intent)
    }

    private fun stopRecording() {
        recorder.stopRecording()
    }

    private fun initRecorder() {
        // The recorder writes to recording.wav in the external cache directory and is capped at
        // 15000 ms.
        config = WavAudioRecorder.Config(
            44100,
            16,
            2,
            File(context?.externalCacheDir, "recording.wav"),
            maxDurationMs = 15000L
        )
        recorder = WavAudioRecorder.create(config)
    }

    fun handleBackPressed(): Boolean {
        // Always returns true, so the back press is consumed. If anything was recorded, exiting
        // needs confirmation because the take is not kept; otherwise the fragment closes at once.
        if (recorder.currentDuration > 0L) {
            requireActivity().let {
                CommonDialog.create(it, title = getStr(R.string.confirm_exit),
                    yesText = getStr(R.string.exit),
                    noText = getStr(R.string.cancel), content = getStr(R.string.no_save_after_logout)).also {dialog->
                    dialog.setOnNoClickListener {
                        dialog.dismiss()
                    }
                    dialog.setOnYesClickListener {
                        dialog.dismiss()
                        finishFragment()
                    }
                    dialog.show()
                }
            }
        }else {
            // 录音时长为0，直接退出不拦截
            finishFragment()
        }
        return true
    }

    private fun openPrivateText(){
        // Opens the privacy policy page in the in-app web view; nothing happens without a context.
        context?.let { WebViewActivity.start(it, UrlInstance.PRIVACY_POLICY,getStr(R.string.privacy_policy)) }
    }

    private fun uploadCloneMyRecord() {
        if (FeatureFlags.cloningPrivacyDisabled) {
            // Collects the numeric suffixes of tones whose names start with the custom_x prefix; a
            // suffix that is not a number counts as 0.
            val toneList = voiceViewModel.tonesListLiveData.value?.filter { it.name.startsWith(getStr(R.string.custom_x)) }
                ?.map {
                    val number = it.name.substringAfter(getStr(R.string.custom_x))
                    number.toIntOrNull() ?: 0
                }
            // The next name uses the highest suffix plus one, so existing suffixes 1 and 3 give 4;
            // with no matching tones it starts at 1.
            val number = if (toneList.isNullOrEmpty()) {
                1
            } else {
                toneList.max() + 1
            }
            val name = getStr(R.string.custom_x) + number
            // In this mode the language code, the sample text on screen and the generated name go
            // with the file path; otherwise only the path is sent.
            voiceViewModel.uploadCloneMyRecord(config.outputFile.path, currentLanguageCode, binding.tvCloneDesc.text.toString(), name)
        }else {
            voiceViewModel.uploadCloneMyRecord(config.outputFile.path)
        }
    }

    override fun onResume() {
        super.onResume()
        // Recording is paused and resumed together with the fragment, so a take in progress
        // continues after returning.
        recorder.resumeRecording()
    }

    override fun onPause() {
        super.onPause()
        recorder.pauseRecording()
        // Playback stops when the fragment leaves the foreground; the user resumes it manually.
        if (voiceViewModel.exoPlayer!!.isPlaying) {
            voiceViewModel.exoPlayer!!.pause()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player outlives this view, so it is stopped and this fragment's listener removed,
        // which keeps callbacks away from the released binding.
        voiceViewModel.exoPlayer!!.stop()
        playerListener?.let { voiceViewModel.exoPlayer!!.removeListener(it) }
        playerListener = null
        handler.removeCallbacks(playProgressUpdater)
        // Clears the clone state in the shared view model so the next visit starts fresh.
        voiceViewModel.resetCloneVoiceState()
    }

    /**
     * 完成页面
     */
    private fun finishFragment() {
        // The popup is dismissed first, then the back stack is popped and the view model's title
        // is removed.
        if (cloneLanguagePopup?.isShowing == true ) {
            cloneLanguagePopup?.dismiss()
        }
        parentFragmentManager.popBackStack()
        voiceViewModel.removeTitle()
    }

}
