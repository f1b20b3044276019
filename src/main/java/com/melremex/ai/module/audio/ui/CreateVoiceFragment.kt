/*
 * Drives the text-to-speech creation screen: a horizontal tone strip with a clone entry in front
 * and an all-tones entry at the end, a prompt input whose credit cost is recalculated after typing
 * pauses, and a create button. Data flows one way: user actions call the activity-scoped
 * CreateVoiceViewModel, and the observers in initObserve update the views when its LiveData
 * changes. When the clone-voice flag is on, create first asks the view model to detect the text's
 * language, and the language observer picks a matching tone before creation; otherwise creation
 * starts at once. The view model's selectTonesEntity and the adapter's currentSelectedPos hold the
 * selection and are kept in step. deleteItem and isFromDelete pair a delete request with its
 * result. tonesListAdapter must exist before any tone-list emission reaches its observer, so
 * initView builds it before it calls loadTonsList.
 */
package com.melremex.ai.module.audio.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melremex.ai.module.common.constants.RouterParams
import config.FeatureFlags
import com.google.gson.Gson
import com.noober.background.view.BLFrameLayout
import com.melremex.ai.module.audio.R
import com.melremex.ai.module.audio.adapter.TonesListAdapter
import com.melremex.ai.module.audio.databinding.FragmentCreateVoiceBinding
import com.melremex.ai.module.audio.databinding.ItemConfigTypeTextBinding
import com.melremex.ai.module.audio.databinding.ItemTonesFootBinding
import com.melremex.ai.module.audio.databinding.ItemTonesHeadBinding
import com.melremex.ai.module.audio.dialog.AllTonesDialog
import com.melremex.ai.module.audio.dialog.ClonePromptPopup
import com.melremex.ai.module.audio.dialog.CloneRenamDialog
import com.melremex.ai.module.audio.dialog.ToneChangeDialog
import com.melremex.ai.module.audio.entity.TonesEntity
import com.melremex.ai.module.audio.track.AudioTrackManager
import com.melremex.ai.module.audio.track.TrackDataBody
import com.melremex.ai.module.audio.viewmodel.CreateVoiceViewModel
import com.melremex.ai.module.common.base.BaseFragment
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.entity.CreativeGuideParams
import com.melremex.ai.module.common.entity.account.UserInfo
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.hasNetwork
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.helper.arouter.account
import com.melremex.ai.module.common.helper.arouter.forwardBuyMember
import com.melremex.ai.module.common.helper.arouter.forwardCreativeGuide
import com.melremex.ai.module.common.helper.arouter.forwardMyPrompt
import com.melremex.ai.module.common.helper.arouter.mainActivityPath
import com.melremex.ai.module.common.service.TaskService
import com.melremex.ai.module.common.track.TrackQTManager
import com.melremex.ai.module.common.track.login.LoginEntrance
import com.melremex.ai.module.common.widget.CommonTipsByArrowPopup
import com.melremex.ai.module.common.widget.dialog.CommonDialog
import com.melremex.ai.module.common.widget.input.CommonEditTextLayout
import com.melremex.ai.module.common.widget.recycler.binding.BindAdapter
import com.melremex.ai.module.common.widget.recycler.click.doOnItemClick
import com.melremex.ai.module.common.widget.recycler.click.doOnItemLongClick
import com.melremex.ai.module.common.widget.recycler.concat.concat
import com.wondershare.drive.WondershareDriveApi
import com.wondershare.drive.defined.ErrorCode
import com.ws.libs.utils.KeyboardUtils
import com.ws.thirds.pay.common.PayTrackData
import com.alibaba.android.arouter.launcher.ARouter
import com.melremex.ai.module.res.R as ResR
import kotlinx.coroutines.delay

class CreateVoiceFragment : BaseFragment() {
    /**
     * Page name sent with the page-expose event and the question-mark click event.
     */
    private val PAGE_NAME = "tts_page"
    /**
     * Registered with the base class in init so it can inflate FragmentCreateVoiceBinding; binding
     * reads through it.
     */
    private val viewBindingProvider = ViewBindingProvider(FragmentCreateVoiceBinding::class.java)
    private val binding by viewBindingProvider
    /**
     * Scoped to the activity, so CloneVoiceFragment and the dialogs hosted by the same activity
     * can share this selection, player and LiveData state.
     */
    private val voiceViewModel: CreateVoiceViewModel by activityViewModels()

    /**
     * Assigned in initView and used by the tone-list observers, click handlers and onDestroy, so
     * none of these may run before initView.
     */
    private lateinit var tonesListAdapter: TonesListAdapter

    /**
     * Holds the single version label shown in rvTags.
     */
    private lateinit var labelAdapter: BindAdapter<String, ItemConfigTypeTextBinding>

    /**
     * True while the points panel is open. It decides whether togglePointsDetailsPanel hides or
     * shows the panel, and ivPoints is rotated to match.
     */
    private var isPointsPanShowFlag = false

    /**
     * Set after a clone tone is deleted so that the next tone-list emission only fixes the
     * selection instead of rebuilding the strip; cleared after every emission.
     */
    private var isFromDelete = false

    /**
     * Tone whose delete request is in flight; the delete-result observer removes it from the
     * adapter and the view model.
     */
    private var deleteItem: TonesEntity? = null

    /**
     * Rebuilt on every showCloneDeleteDialog call; the click listeners refer to the newest
     * instance.
     */
    private lateinit var deleteDialog: CommonDialog
    /**
     * Pending debounced credit calculation, kept so that the next keystroke or onDestroy can
     * cancel it.
     */
    private var calculateCreditsRunnable: Runnable? = null

    /**
     * Filled asynchronously in initView from the account's VIP info.
     */
    private var userInfo: UserInfo? = null

    /**
     * Registered when the fragment is constructed, as the Activity Result API requires
     * registration before the fragment is created. It receives the creative-guide result; only
     * RESULT_OK with an ARG_PROMPT extra can change the input.
     */
    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            // The prompt is trimmed, so a result of only spaces becomes empty and leaves the
            // current text untouched.
            val value = result.data?.getStringExtra("ARG_PROMPT")?.trim() ?: return@registerForActivityResult
            if (value.isNotEmpty()) {
                binding.etCreativityDescLayout.setText(value)
            }
        }

    init {
        // Must run at construction so the base class has the binding provider before it inflates
        // the view.
        setViewProvider(viewBindingProvider)
    }

    /**
     * Starts creation only through the task service's count check, which receives the purchase
     * code type. If the service route does not resolve to a TaskService, the safe cast yields null
     * and nothing happens. existLanguageTone is the preset tone variant matched to the detected
     * language; it is null for clone tones and when language detection is off.
     */
    private fun createTextToVoice(existLanguageTone: TonesEntity? = null) {
        val taskService = ARouter.getInstance().build("/module_task/task_service").navigation() as? TaskService
        taskService?.checkTaskCountAndTriggerPurchase(this@CreateVoiceFragment, "melremex_audio_text2speech_android") {
            // The emotion name array is passed as a whole; the create-button tracking indexes the
            // same array by toneEmotion.
            val voiceTextList = resources.getStringArray(R.array.emotion_choice).toList()
            // When trackEntity is null, every tracking field in TrackDataBody is null and creation
            // still proceeds.
            val trackEntity = voiceViewModel.trackEntity
            voiceViewModel.createTextToVoice(
                voiceTextList.toTypedArray(),
                existLanguageTone,
                TrackDataBody(
                    forwardTaskType = trackEntity?.forwardTaskType,
                    source = trackEntity?.source,
                    taskEntrySource = trackEntity?.taskEntrySource,
                    functionTab = trackEntity?.functionTab,
                    functionLayer = trackEntity?.functionLayer,
                    functionButton = trackEntity?.functionButton,
                )
            )
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initObserve() {
        super.initObserve()
        // Maps server error codes to UI: 744501 opens the member purchase page, 745601 shows the
        // five-task queue dialog, 745602 shows the ten-task dialog, and any other code shows the
        // server message as a toast.
        voiceViewModel.codeError.observe(this) {
            when (it.code) {
                744501 -> {
                    forwardBuyMember(PayTrackData("""melremex_audio_text2speech_vip_android"""))
                }

                745601 -> {
                    //免费用户任务超过5个
                    freeUserFiveTaskDialog()
                }

                745602 -> {
                    tenTaskFullDialog()
                }

                else -> {
                    showToast(it.message)
                }
            }
        }

        voiceViewModel.loadDataErrorLiveData.observe(this) {
            binding.tvDataError.isVisible = it
        }
        voiceViewModel.loadingToneListLiveData.observe(this) {
            binding.loadingToneList.isVisible = it
        }
        // Only an explicit true shows the loading overlay; false and null both hide it.
        voiceViewModel.ttsCreateLoadingLiveData.observe(this) {
            if(it == true){
                showLoading()
            }else{
                hideLoading()
            }
        }
        // Result of language detection on the prompt; it arrives only from the flag-gated path in
        // the create button, and it decides which tone creates the audio.
        voiceViewModel.ttsLanguageCodeLiveData.observe(this@CreateVoiceFragment) { languageCode ->
            val selectTonesEntity = voiceViewModel.selectTonesEntity
            // taskType 2 marks a cloned voice. Its supported codes are matched by prefix, ignoring
            // case; for example, a detected "en" matches an entry "en-US".
            if (selectTonesEntity?.taskType == 2) {//clone
                // If the clone language list has not loaded yet, the event is dropped without a
                // toast or tracking.
                val cloneLanguageList = voiceViewModel.cloneTTSLanguageCodeListLiveData.value ?: return@observe
                val cloneLanguage = cloneLanguageList.firstOrNull {
                    it.startsWith(languageCode, true)
                }
                if (cloneLanguage.isNullOrEmpty()) {
                    showToast(getString(ResR.string.unsupported_language))
                    trackTextToSpeechVerifyFailed()
                } else {
                    // The detected code is stored on the clone tone itself before creation, so the
                    // request uses the language of the text.
                    voiceViewModel.selectTonesEntity?.langCode = languageCode
                    createTextToVoice()
                }
            } else {//preset tone
                // Preset tones need an exact langCode match among the selected tone's language
                // variants, and the match is what gets sent to createTextToVoice.
                val tonesEntity = voiceViewModel.selectTonesEntity?.enUSTonesEntityList?.firstOrNull { it.langCode == languageCode }
                if (tonesEntity != null) {
                    createTextToVoice(tonesEntity)
                } else {
                    showToast(getString(ResR.string.unsupported_language))
                    trackTextToSpeechVerifyFailed()
                }
            }

        }
        // A null list is ignored. tvAllTones doubles as a first-load marker: it becomes visible
        // only after the first full load, so initRecycleView, which adds a decoration and
        // header/footer views, runs once.
        voiceViewModel.tonesListLiveData.observe(this@CreateVoiceFragment) { list ->
            if (list == null) return@observe
            if (binding.tvAllTones.visibility != View.VISIBLE) {
                initRecycleView()
            }
            if (!isFromDelete) {
                // The remembered voice position is marked selected and mirrored into
                // selectTonesEntity. Only the first 13 tones are shown in the strip; the footer
                // opens the full list.
                tonesListAdapter.currentSelectedPos = voiceViewModel.isSelectedVoiceIdPos()
                list[tonesListAdapter.currentSelectedPos].isSelected = true
                tonesListAdapter.cleanUp()
                tonesListAdapter.submitList(list.take(13))
                // The full rebind redraws the isSelected flag that was changed in place on the
                // entity.
                tonesListAdapter.notifyDataSetChanged()
                binding.tvAllTones.visibility = View.VISIBLE
                voiceViewModel.selectTonesEntity = list[tonesListAdapter.currentSelectedPos]
                // Credits are calculated here only if no cost is known yet; after that, text
                // changes drive recalculation.
                if (voiceViewModel.textToVoiceConsumeCreditsLiveData.value == null) {
                    voiceViewModel.calculateCredits()
                }
                isEnableCreateBtn()

            } else {
                // After a delete, the adapter already dropped the item, so nothing is resubmitted.
                // Only when the remembered selection falls back to position 0 is the first tone
                // reselected and redrawn.
                if (voiceViewModel.isSelectedVoiceIdPos() == 0) {
                    tonesListAdapter.currentSelectedPos = 0
                    list[tonesListAdapter.currentSelectedPos].isSelected = true
                    voiceViewModel.selectTonesEntity = list[0]
                    tonesListAdapter.notifyItemChanged(0)
                }
            }
            // Cleared on every emission, so only the emission right after a delete takes the
            // delete branch.
            isFromDelete = false
        }

        // On success, the selected tone is cached as JSON as the last created tone, the main
        // screen opens on the tasks tab with all categories, and the host activity closes. The
        // casts assume the host is CreateVoiceActivity.
        voiceViewModel.createTextToVoiceStateLiveData.observe(this@CreateVoiceFragment) {
            if(it == true){
                //缓存最新的创建的语音类型
                val selectToneJsonStr = Gson().toJson(voiceViewModel.selectTonesEntity)
                MMKVManger.setLastCreatedToneInfo(selectToneJsonStr)
                ARouter.getInstance().build(mainActivityPath).withInt("action", RouterParams.ACTON_SWITCH_TASKS).withInt("category", RouterParams.CATEGORY_ALL).navigation()
                (activity as CreateVoiceActivity).hideSoftInput()
                (activity as CreateVoiceActivity).finish()
            }
        }

        // Label 1 shows the limited-time-free tag and hides both the points group and the usage
        // text. Label 2 sets the offer text but keeps the tag hidden. Other labels leave the tag
        // as it was. The points group is visible exactly when the tag is hidden.
        voiceViewModel.textToVoiceConsumeCreditsLiveData.observe(this@CreateVoiceFragment) { consumePointsEntity ->
            if (consumePointsEntity.label == 1) {
                binding.tvLimitedTimeTag.text = getString(ResR.string.limited_time_free)
                binding.tvLimitedTimeTag.visibility = View.VISIBLE
            } else if (consumePointsEntity.label == 2) {
                binding.tvLimitedTimeTag.text = getString(ResR.string.limited_time_offer)
                binding.tvLimitedTimeTag.visibility = View.GONE
            }
            binding.groupPointsDetails.isVisible = binding.tvLimitedTimeTag.isVisible.not()
            binding.tvConsumeDetails.isVisible = !(consumePointsEntity.label == 1)
            // Renders as the localized usage-details label, a colon and the cost, for example
            // "Usage details: 12".
            binding.tvConsumeDetails.text = "${getString(ResR.string.usage_details)}: ${consumePointsEntity.cost}"
        }

        // On success, the pending deleteItem is removed from the adapter first. isFromDelete is
        // set before removeCloneTone, so any list emission that removeCloneTone triggers sees it.
        // Any non-true value counts as failure.
        voiceViewModel.deleteLoadingFlagLiveData.observe(this@CreateVoiceFragment) { boolean ->
            if (boolean == true) {
                deleteItem?.let {
                    hideLoading()
                    tonesListAdapter.removeItem(it)
                    isFromDelete = true
                    voiceViewModel.removeCloneTone(it)
                    showToast(getString(ResR.string.delete_success))
                }
            } else {
                hideLoading()
                showToast(getString(ResR.string.delete_failed))
            }

        }

        // -1 means there is no new clone. The AllTonesDialog is refreshed only when it is found by
        // its tag and is currently visible.
        voiceViewModel.cloneToneSuccessPositionLiveData.observe(this@CreateVoiceFragment) { position ->
            if (position == -1) {
                return@observe
            }
            val allTonesDialog = childFragmentManager.findFragmentByTag("AllTonesDialog")
            if (allTonesDialog is AllTonesDialog && allTonesDialog.isVisible) {
                allTonesDialog.refreshData(position!!)
            }
        }
    }

    /**
     * Heights up to 100 px are ignored. The listener is registered on the activity and
     * unregistered in onDestroy.
     */
    private fun initKeyboard() {
        KeyboardUtils.registerSoftInputChangedListener(requireActivity(), object : KeyboardUtils.OnSoftInputChangedListener {
            override fun onSoftInputChanged(height: Int) {
                if (height > 100) { // 确保是键盘弹出而不是收起
                    adjustEditTextPosition(height)
                }
            }
        })
    }

    /**
     * Scrolls just enough to keep the prompt input above the keyboard. The work is posted so that
     * it runs after layout, and the attachment check is repeated because the posted block can run
     * after the fragment is detached.
     */
    private fun adjustEditTextPosition(height: Int) {
        if (!this.isAdded || this.context == null) return
        binding.etCreativityDescLayout.post {
            if (!this.isAdded || this.context == null) return@post
            // 计算需要滚动的距离
            val location = IntArray(2)
            binding.etCreativityDescLayout.getLocationOnScreen(location)
            val belowView = location[1] + binding.etCreativityDescLayout.height
            val screenHeight = resources.displayMetrics.heightPixels
            // Example: a 2400 px screen with a 900 px keyboard gives keyboardTop 1500; an input
            // whose bottom is at 1700 scrolls the view by 200.
            val keyboardTop = screenHeight - height
            if (belowView > keyboardTop) {
                val dy = belowView - keyboardTop
                binding.scrollView.smoothScrollBy(0, dy)
            }
        }
    }

    /**
     * Adapter positions in the concatenated adapter: 0 is the clone header, 1 to n are tones
     * (adapter index + 1), and n + 1 is the all-tones footer.
     */
    private fun initRecycleView() {
        with(binding.rvTones) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(ToneItemDecoration())
            val footBinding = ItemTonesFootBinding.inflate(LayoutInflater.from(context), this, false)
            val headBinding = ItemTonesHeadBinding.inflate(LayoutInflater.from(context), this, false)
            adapter = concat(tonesListAdapter, headBinding.root, footBinding.root)

            doOnItemClick { holder, position ->
                if (position == 0) {
                    //跳转克隆语音页面
                    binding.rootLayout.performClick()
                    gotoCloneVoiceFragment()
                } else if (position == tonesListAdapter.itemCount + 1) {
                    //打开全部音色页面
                    showAllTones()
                } else {
                    // The header occupies position 0, so the tone index is position - 1.
                    val tonesEntity = tonesListAdapter.currentList[position - 1]
                    val borderLayout = holder.itemView.requireViewById<BLFrameLayout>(R.id.ivFrame)
                    val loadingView = holder.itemView.requireViewById<View>(R.id.loadingView)
                    // Taps are ignored while the tone's loading view is visible.
                    if (loadingView.visibility != View.VISIBLE) {
                        if (borderLayout.isSelected) {
                            // Tapping the already selected tone opens its settings, but not for a
                            // clone tone that has not reached status 3. After a change, the whole
                            // current list is saved as JSON.
                            if (tonesEntity.taskType != 2 || tonesEntity.taskStatus == 3) {
                                val toneChangeDialog = ToneChangeDialog(tonesListAdapter.currentList[position - 1]) {
                                    val newToneList = tonesListAdapter.currentList
                                    MMKVManger.setToneListData(Gson().toJson(newToneList))
                                }
                                toneChangeDialog.show(childFragmentManager, "ToneChangeDialog")
                            }
                        } else {
                            val tonesSetting = holder.itemView.requireViewById<ImageView>(R.id.ivTonesSetting)
                            val toneImg = holder.itemView.requireViewById<ImageView>(R.id.ivToneImg)
                            // Tapping another tone moves the highlight in the adapter, and the
                            // view model's selection follows with the same index.
                            tonesListAdapter.setSelectedPosition(loadingView, tonesSetting, borderLayout, toneImg, position - 1)
                            voiceViewModel.selectTonesEntity = tonesListAdapter.currentList.getOrNull(position - 1)
                        }
                    }
                    // Recomputed after every tone tap, because clone status affects whether
                    // creation is allowed.
                    isEnableCreateBtn()
                }
            }
            // Long press only reacts to clone tones: status 4 offers re-record or delete, and
            // status 3 offers rename or delete. Other clone statuses consume the press without a
            // popup; the header and preset tones return false.
            doOnItemLongClick { holder, position ->
                if (position == 0) return@doOnItemLongClick false
                val currentTones = tonesListAdapter.currentList.getOrNull(position - 1) ?: return@doOnItemLongClick false
                // cloneTaskStatus 3:成功 4:失败
                if (currentTones.taskType == 2) {
                    if (currentTones.taskStatus == 4) {
                        ClonePromptPopup(context, position, {
                            gotoCloneVoiceFragment()
                        }, {
                            showCloneDeleteDialog(position)
                        }).setFirstButtonText(getString(ResR.string.re_record), androidx.core.content.ContextCompat.getDrawable(context, com.melremex.ai.module.res.R.drawable.ic16_record)).show(holder.itemView)
                    } else if (currentTones.taskStatus == 3) {
                        ClonePromptPopup(context, position, {
                            showRenameDialog(currentTones.voiceId, currentTones.name, position)
                        }, {
                            showCloneDeleteDialog(position)
                        }).show(holder.itemView)
                    }
                    return@doOnItemLongClick true
                }
                return@doOnItemLongClick false
            }
        }
    }

    override fun initView() {
        super.initView()
        // Baseline for the elapsed seconds reported by the generate and verify-failed events.
        voiceViewModel.pageSartTime = System.currentTimeMillis()
        // The flag also switches the tone source in loadTonsList and routes the create button
        // through language detection.
        if (FeatureFlags.ENABLE_CLONE_VOICE_SUBTITLE) {
            binding.ivQuestion.isVisible = true
            binding.ivQuestion.onLightClickListener {
                CommonTipsByArrowPopup(requireActivity()).setTipsContent(getString(ResR.string.language_support)).show(binding.ivQuestion)
                AudioTrackManager.trackPageClickExpose(
                    "bottom", null, "Input_box_question_mark", null, PAGE_NAME
                )
            }
        }
        binding.etCreativityDescLayout.setOnTextChangedListener(object : CommonEditTextLayout.OnTextChangedListener {
            // Each change pushes the text to the view model and re-evaluates the button. Credit
            // calculation is debounced: the pending runnable is cancelled and a new one is posted,
            // so typing "hello" quickly calculates once, 500 ms after the last key.
            override fun onTextChanged(text: String) {
                voiceViewModel.setVoiceContent(text)
                isEnableCreateBtn()
                calculateCreditsRunnable?.let { baseHandler.removeCallbacks(it) }
                calculateCreditsRunnable = Runnable { voiceViewModel.calculateCredits() }
                baseHandler.postDelayed(calculateCreditsRunnable!!, 500)
            }
        })
        binding.rootLayout.setOnClickListener {
            (activity as? CreateVoiceActivity)?.hideSoftInput()
        }
        binding.ivExpand.onLightClickListener { showConfigPanel() }
        // The guide is started through launcher, and its result is applied in the launcher
        // callback.
        binding.tvCreativeWizard.onLightClickListener {
            forwardCreativeGuide(
                requireActivity(), launcher, CreativeGuideParams(binding.etCreativityDescLayout.getText(), "melremex_text_to_speech", "melremex_text_to_speech"), LoginEntrance.AUDIO_GENERATE_CREATIVE_GUIDE
            )
        }


        binding.tvMyPrompt.onLightClickListener {
            // Only a non-empty prompt replaces the input.
            forwardMyPrompt(requireActivity(), LoginEntrance.AUDIO_GENERATE_MY_PROMPT_WORDS) { promptWord ->
                if (promptWord.isNotEmpty()) {
                    binding.etCreativityDescLayout.setText(promptWord)
                }
            }
        }

        binding.tvAllTones.onLightClickListener {
            showAllTones()
        }
        binding.tvConsumeDetails.onLightClickListener {
            togglePointsDetailsPanel()
        }
        binding.ivPoints.onLightClickListener {
            togglePointsDetailsPanel()
        }

        binding.btnCreateNow.onLightClickListener {
            // Without a network connection, neither tracking nor creation happens.
            if (!hasNetwork()) {
                showToast(com.melremex.ai.module.res.R.string.network_unavailable)
                return@onLightClickListener
            }
            val endRecordTime = System.currentTimeMillis()
            // Integer division truncates; for example, 95,400 ms gives 95 seconds.
            val elapsedSeconds = (endRecordTime - voiceViewModel.pageSartTime) / 1000
            // The generate event is sent only when both a tone and trackEntity exist. taskType 1
            // is reported as Preset and any other type as Clone; toneEmotion indexes the
            // emotion_choice array.
            voiceViewModel.selectTonesEntity?.let {
                voiceViewModel.trackEntity?.run {
                    AudioTrackManager.trackTextToSpeechGenerateEvent(
                        binding.etCreativityDescLayout.getText(),
                        voiceViewModel.textToVoiceConsumeCreditsLiveData.value?.cost ?: 0,
                        elapsedSeconds.toInt(),
                        it.voiceId,
                        if (it.taskType == 1) "Preset Tone" else "Clone Tone",
                        resources.getStringArray(R.array.emotion_choice)[it.toneEmotion],
                        it.toneVolume,
                        voiceViewModel.keyToServerParam(it.toneKey),
                        voiceViewModel.mapVoiceSpeedToRange(it.toneSpeed),
                        source,
                        functionTab,
                        functionLayer,
                        functionButton,
                        taskEntrySource,
                        forwardTaskType
                    )
                }
            }
            // With the flag on, creation is deferred: checkLanguageByText must emit on
            // ttsLanguageCodeLiveData, and that observer calls createTextToVoice.
            if (FeatureFlags.ENABLE_CLONE_VOICE_SUBTITLE) {
                val verifyText = binding.etCreativityDescLayout.getText()
                voiceViewModel.checkLanguageByText(verifyText)
            } else {
                createTextToVoice()
            }
        }
        binding.etCreativityDescLayout.setPageName("melremex_text_to_speech")
        //历史记录带入
        voiceViewModel.editAudioConfigEntity?.let {
            // When editing from history, the input is prefilled with the saved prompt, or with
            // empty text if it is null.
            binding.etCreativityDescLayout.setText(it.prompt.orEmpty())
        }
        binding.tvDataError.onLightClickListener {
            // Tapping the error text retries the load.
            loadTonsList()
        }

        // Shares the view model's player with the adapter and is created before loadTonsList, so
        // the list observer has an adapter.
        tonesListAdapter = TonesListAdapter(requireActivity(), voiceViewModel.exoPlayer, voiceViewModel)
        loadTonsList()
        setupTagsData()
        lifecycleScope.launchSafely {
            userInfo = account.getUserVipInfo()
        }
        trackPageShow()
        initKeyboard()
    }

    /**
     * Formats queue_full with 5 for both placeholders and strips spaces from the message. It
     * returns quietly when the fragment has no context. Yes opens the task-concurrency purchase
     * and dismisses; the yes button is restyled after show().
     */
    private fun freeUserFiveTaskDialog() {
        val count = 5
        val message = String.format(getStr(ResR.string.queue_full), count, count)
        val dialog = context?.let {
            CommonDialog.create(
                it, message.replace(" ", ""), getStr(ResR.string.subscribe_member), getStr(ResR.string.cancel), getStr(ResR.string.wait_complete_or_upgrade)
            )
        } ?: return
        dialog.setOnYesClickListener {
            forwardBuyMember(PayTrackData(codeType = "melremex_task_concurrency_android"))
            dialog.dismiss()
        }
        dialog.setOnNoClickListener {
            dialog.dismiss()
        }
        dialog.show()
        dialog.yesBtn?.run {
            setBackgroundResource(com.melremex.ai.module.common.R.drawable.selector_common_button_bg_yellow)
            setTextColor(context.getColor(ResR.color.textBlackPrimary))
        }
    }

    /**
     * Same queue_full text with 10 for both placeholders. No cancel text is passed, and both
     * buttons only dismiss.
     */
    private fun tenTaskFullDialog() {
        val count = 10
        val context = this.context ?: return
        val message = String.format(getStr(ResR.string.queue_full), count, count)
        val dialog = CommonDialog.create(
            context,
            message,
            getStr(ResR.string.keep_waiting),
            null,
            getStr(ResR.string.please_wait)
        )
        dialog.setOnYesClickListener { dialog.dismiss() }
        dialog.setOnNoClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Enabled only with non-empty text and a selected tone; a clone tone also needs taskStatus 3.
     * tvCreateNow always copies the button's state.
     */
    private fun isEnableCreateBtn() {
        val text = binding.etCreativityDescLayout.getText()
        val selectedTonesEntity = voiceViewModel.selectTonesEntity
        if (text.isNotEmpty() && selectedTonesEntity != null) {
            // cloneTaskStatus 3:成功 4:失败
            if (selectedTonesEntity.taskType == 2) {//clone
                binding.btnCreateNow.isEnabled = selectedTonesEntity.taskStatus == 3
            } else
                binding.btnCreateNow.isEnabled = true
        } else {
            binding.btnCreateNow.isEnabled = false
        }
        binding.tvCreateNow.isEnabled = binding.btnCreateNow.isEnabled
    }

    /**
     * Before the clone page opens, any preview playback is stopped and the adapter's player
     * listener is removed, so the shared player neither keeps playing nor calls back into this
     * list.
     */
    private fun gotoCloneVoiceFragment() {
        // 关闭软键盘
        if (KeyboardUtils.isSoftInputVisible(requireActivity())) {
            KeyboardUtils.hideSoftInput(requireActivity())
        }
        //停止ExoPlayer播放
        if (voiceViewModel.exoPlayer.isPlaying) {
            voiceViewModel.exoPlayer.stop()
        }
        //移除 ExoPlayer Listener
        tonesListAdapter.currentListener?.let {
            voiceViewModel.exoPlayer.removeListener(it) // 移除上一次的监听器
        }
        (activity as CreateVoiceActivity).switchToFragment(CloneVoiceFragment(), getString(ResR.string.add_your_voice))
    }

    /**
     * With no network, nothing is requested and the error view keeps its current state. The flag
     * selects clone language codes plus the US voice list, or the plain tone list.
     */
    private fun loadTonsList() {
        //加载音色列表
        if (hasNetwork()) {
            if (FeatureFlags.ENABLE_CLONE_VOICE_SUBTITLE) {
                voiceViewModel.loadCloneTTSLanguageCodeList()
                voiceViewModel.getUSVoiceList()
            } else {
                voiceViewModel.loadTonesListEntity()
                voiceViewModel.getVoiceList()
            }
        }
    }

    private fun setupTagsData() {
        // The touch listener returns true for every event, so the tag row never scrolls or handles
        // clicks itself. Lifting a finger opens the config panel.
        binding.rvTags.layoutManager = LinearLayoutManager(binding.rvTags.context, RecyclerView.HORIZONTAL, false)
        labelAdapter = LabelAdapter(binding.rvTags)
        binding.rvTags.adapter = labelAdapter
        labelAdapter.submitList(listOf(getString(ResR.string.melremex_audio_2_0)))
        binding.rvTags.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                showConfigPanel()
            }
            true
        }
    }

    private fun showAllTones() {
        // The selected index is shifted by one to match the header-offset positions. The tag is
        // the one the clone-success observer looks up.
        val allTonesDialog = AllTonesDialog(tonesListAdapter.currentSelectedPos + 1)
        allTonesDialog.show(childFragmentManager, "AllTonesDialog")
    }

    /**
     * clonePosition is a concatenated-adapter position, hence the -1. Without a network
     * connection, the dialog stays open with a toast. deleteItem is recorded for the delete-result
     * observer, and the yes button is restyled red after show().
     */
    private fun showCloneDeleteDialog(clonePosition: Int) {
        context?.let {
            deleteDialog = CommonDialog.create(
                it, getString(ResR.string.confirm_delete), getStr(ResR.string.delete), getStr(ResR.string.cancel)
            )
            deleteDialog.setOnYesClickListener {
                if (hasNetwork()) {
                    showLoading()
                    voiceViewModel.deleteCloneVoice(tonesListAdapter.currentList[clonePosition - 1].taskId)
                    deleteItem = tonesListAdapter.currentList[clonePosition - 1]
                    deleteDialog.dismiss()
                } else {
                    showToast(com.melremex.ai.module.res.R.string.network_unavailable)
                }
            }
            deleteDialog.setOnNoClickListener {
                deleteDialog.dismiss()
            }
            deleteDialog.show()
            deleteDialog.yesBtn?.run {
                setBackgroundResource(com.melremex.ai.module.common.R.drawable.selector_common_button_bg_red)
                setTextColor(context.getColor(ResR.color.textWhitePrimary))
            }
        }
    }

    /**
     * fileId is the tone's voiceId. Renaming happens on the click itself, and only ERR_FILE_RENAME
     * counts as failure. On success, the entity is renamed in place and redrawn with the
     * "SELECTION" payload. The dialog closes either way.
     */
    private fun showRenameDialog(fileId: String?, fileName: String?, position: Int) {
        activity?.let {
            val dialog = CloneRenamDialog.create(
                it, null, null, getString(ResR.string.cancel), fileName
            )
            dialog.setOnYesClickListener { name ->
                if (WondershareDriveApi.renameFile(fileId, name) == ErrorCode.ERR_FILE_RENAME) {
                    showToast(getString(ResR.string.save_failed))
                } else {
                    tonesListAdapter.currentList[position - 1].name = name
                    tonesListAdapter.notifyItemChanged(position - 1, "SELECTION")
                }
                dialog.dismiss()
            }
            dialog.setOnNoClickListener {
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    private fun showConfigPanel() {
        val panel = activity as? CreateVoiceActivity

        // Anchored between the create button and its background view. The collapse button hides
        // the panel by its tag, and when the panel hides, a click on collapse is simulated.
        panel?.showPanel(
            layoutId = R.layout.layout_create_voice_config,
            tag = "ConfigPanel",
            startAnchorView = binding.btnCreateNow,
            endAnchorView = binding.createNowBgView,
            onPanelShowListener = { panelView, panelLayout ->
                panelView.requireViewById<View>(R.id.ivCollapse).setOnClickListener {
                    panelLayout.hidePanel("ConfigPanel")
                }
            },
            onPanelHiddenListener = { panelView, _ ->
                panelView.requireViewById<View>(R.id.ivCollapse).performClick()
            }
        )
    }

    /**
     * If the points panel is showing, it is hidden and the arrow is reset. Otherwise the config
     * panel is closed first, and the points panel opens 150 ms later in the activity's lifecycle
     * scope.
     */
    private fun togglePointsDetailsPanel() {
        val activity = (activity as? CreateVoiceActivity) ?: return
        if (isPointsPanShowFlag) {
            isPointsPanShowFlag = false
            activity.hidePanel("PointsPanel")
            binding.ivPoints.rotation = 0f
        } else {
            if (activity.isPanelShowing("ConfigPanel")) {
                activity.hidePanel("ConfigPanel")
            }
            activity.lifecycleScope.launchSafely {
                delay(150)
                showPointsPanel()
            }
        }
    }

    private fun showPointsPanel() {
        // The flag is set before the panel is shown. The show callback clears input focus and
        // writes the current cost into tvPoints.
        isPointsPanShowFlag = true
        val panel = activity as? CreateVoiceActivity
        panel?.showPanel(
            layoutId = R.layout.layout_music_points_details,
            tag = "PointsPanel",
            startAnchorView = binding.btnCreateNow,
            endAnchorView = binding.createNowBgView,
            onPanelShowListener = { view, _ ->
                binding.etCreativityDescLayout.clearEditTextFocus()
                view.requireViewById<TextView>(R.id.tvPoints).text = voiceViewModel.textToVoiceConsumeCreditsLiveData.value?.cost.toString()
            },
        )
        binding.ivPoints.rotation = 180f
    }

    /**
     * Sends the function-expose event only when trackEntity exists.
     */
    private fun trackPageShow() {
        val trackEntity = voiceViewModel.trackEntity
        if (trackEntity != null) {
            AudioTrackManager.trackFunctionExpose(
                source = trackEntity.source,
                functionTab = trackEntity.functionTab,
                functionLayer = trackEntity.functionLayer,
                functionButton = trackEntity.functionButton,
                taskEntrySource = trackEntity.taskEntrySource,
                forwardTaskType = trackEntity.forwardTaskType,
                functionName = "melremex_text_to_speech",
                pageName = trackEntity.pageName
            )
        }
    }

    // 仅在语言校验失败后上报
    private fun trackTextToSpeechVerifyFailed() {
        // Elapsed time is measured from pageSartTime. If no tone is selected, no event is sent.
        val endRecordTime = System.currentTimeMillis()
        val elapsedSeconds = (endRecordTime - voiceViewModel.pageSartTime) / 1000 //秒
        val selectTonesEntity = voiceViewModel.selectTonesEntity ?: return
        AudioTrackManager.trackTextToSpeechVerifyFailedEvent(
            binding.etCreativityDescLayout.getText(),
            voiceViewModel.textToVoiceConsumeCreditsLiveData.value?.cost ?: 0,
            elapsedSeconds.toInt(),
            selectTonesEntity.voiceId,
            if (selectTonesEntity.taskType == 1) "Preset Tone" else "Clone Tone"
        )
    }

    override fun pagerExpose() {
        // Adds a page_expose event carrying PAGE_NAME to the base exposure handling.
        super.pagerExpose()
        TrackQTManager.track(
            "page_expose", mapOf(
                "page_name" to PAGE_NAME
            )
        )
    }

    override fun onDestroy() {
        // Cancels any pending credit calculation, releases adapter resources, and unregisters the
        // keyboard listener added in initKeyboard.
        super.onDestroy()
        calculateCreditsRunnable?.let { baseHandler.removeCallbacks(it) }
        tonesListAdapter.cleanUp()
        KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().window)
    }

}
