/*
 * Hosts the three creation pages (CreateMusicFragment, CreateAudioFragment,
 * CreateVideoAudioFragment) in a ViewPager2 with a tab strip, and drives the shared bottom bar
 * below them: the config tags, the credit cost label, the points panel and the create button. All
 * state lives in the activity-scoped CreateAudioMainViewModel. The page callback writes
 * currentTabPos, the config panel writes duration and count, and LiveData observers refresh the
 * cost label and the button's enabled state. A create click logs a tracking event, passes through
 * forwardLogin and a TaskService count check, then calls the create method for the current page.
 * The result returns through createIsSuccessLiveData or codeError. Panels only open when the host
 * activity is a CreateAudioActivity.
 */
package com.melremex.ai.module.audio.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.melremex.ai.module.audio.R
import com.melremex.ai.module.audio.databinding.FragmentCreateAudioViewpagerBinding
import com.melremex.ai.module.audio.databinding.ItemConfigTypeTextBinding
import com.melremex.ai.module.audio.track.AudioTrackManager
import com.melremex.ai.module.audio.track.TrackDataBody
import com.melremex.ai.module.audio.viewmodel.CreateAudioMainViewModel
import com.melremex.ai.module.common.R as CommonR
import com.melremex.ai.module.common.base.BaseFragment
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.constants.RouterParams
import com.melremex.ai.module.common.entity.account.ErrorData
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.helper.arouter.forwardBuyMember
import com.melremex.ai.module.common.helper.arouter.forwardLogin
import com.melremex.ai.module.common.helper.arouter.getMainActivityPath
import com.melremex.ai.module.common.service.TaskService
import com.melremex.ai.module.common.track.login.LoginEntrance
import com.melremex.ai.module.common.widget.SimpleGridView
import com.melremex.ai.module.common.widget.dialog.CommonDialog
import com.melremex.ai.module.common.widget.recycler.binding.BindAdapter
import com.melremex.ai.module.common.widget.viewpager2.ViewPager2Helper
import com.melremex.ai.module.res.R as ResR
import com.ws.thirds.pay.common.PayTrackData
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.delay
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

@SuppressLint("SetTextI18n")
class CreateAudioMainFragment: BaseFragment() {
    /**
     * Log tag used only by the caught exceptions in onConfigChanged and setupTagsData.
     */
    private val TAG = "CreateAudioMainFragment"

    /**
     * Decides whether togglePointsDetailsPanel hides or shows the points panel. showPointsPanel
     * sets it, and only the toggle's hide branch clears it.
     */
    private var isPointsPanShowFlag = false

    /**
     * Assigned in setupTagsData. A call to onConfigChanged before that would throw here, but its
     * try/catch only logs the error.
     */
    lateinit var labelAdapter: BindAdapter<String, ItemConfigTypeTextBinding>
    /**
     * Registered through setViewProvider in init, so the delegated binding below resolves against
     * the inflated view.
     */
    private val provider = ViewBindingProvider(FragmentCreateAudioViewpagerBinding::class.java)
    private val binding: FragmentCreateAudioViewpagerBinding by provider
    /**
     * Activity-scoped, so the child pages and this fragment read and write the same tab position,
     * durations, counts, prompt text and credit results.
     */
    private val viewModel by activityViewModels<CreateAudioMainViewModel>()
    /**
     * Set in initView. The create click subtracts it from the click time to report how many
     * seconds were spent on the page.
     */
    private var pageSartTime: Long = 0
    private var submitClickTime: Long = 0

    /**
     * Order must match the positions in createFragment and the cost branches. Its size (3) is the
     * item count for both the pager adapter and the tab adapter.
     */
    val tabTitles = listOf(
        ResR.string.tianmu_text_2_music,
        ResR.string.tianmu_text2sfx,
        ResR.string.video_scoring
    )

    init {
        setViewProvider(provider)
    }

    /**
     * Records the new tab and counts page changes; the tracking code treats a count of at most 1
     * as "still on the entry page". If the page's cost is already cached it is shown at once;
     * otherwise calculateCredits is requested and the cost observers in initObserve fill the label
     * when the result arrives. The branches read viewPager.currentItem rather than position.
     */
    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            viewModel.currentTabPos = position
            viewModel.viewPagerChangeCount++
            if (binding.viewPager.currentItem == 0) {
                val cost = viewModel.textToMusicConsumeCreditsLiveData.value
                if (cost != null) {
                    // Produces "<usage_details>: <cost>", e.g. a cost of 12 gives "…: 12".
                    binding.tvConsumeDetails.text = "${StringBuilder(getString(ResR.string.usage_details)).append(": ").append(cost.cost)}"
                } else {
                    viewModel.calculateCredits()
                }
            } else if (binding.viewPager.currentItem == 1) {
                val cost = viewModel.textToAudioConsumeCreditsLiveData.value
                if (cost != null) {
                    binding.tvConsumeDetails.text = "${StringBuilder(getString(ResR.string.usage_details)).append(": ").append(cost.cost)}"
                } else {
                    viewModel.calculateCredits()
                }
            } else if (binding.viewPager.currentItem == 2) {
                val cost = viewModel.videoSoundConsumeCreditsLiveData.value
                if (cost != null) {
                    binding.tvConsumeDetails.text = "${StringBuilder(getString(ResR.string.usage_details)).append(": ").append(cost.cost)}"
                } else {
                    viewModel.calculateCredits()
                }
            }
        }
    }

    /**
     * Routes view-model errors by code: 745601 and 745602 open their own dialogs, and any other
     * code just toasts its message.
     */
    private fun errorObserver(): Observer<ErrorData> = Observer {
        when (it.code) {
            745601 -> {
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

    /**
     * Formats queue_full with 5 in both slots and removes every space from the result. Yes opens
     * the membership purchase flow and then dismisses; No only dismisses. The yes button is
     * restyled yellow only after show().
     */
    private fun freeUserFiveTaskDialog() {
        val concurr = 5
        context?.let {
            val fullDesc = String.format(getStr(ResR.string.queue_full), concurr, concurr).replace(" ", "")
            val dialog = CommonDialog.create(
                it,
                fullDesc,
                getStr(ResR.string.subscribe_member),
                getStr(ResR.string.cancel),
                getStr(ResR.string.wait_complete_or_upgrade)
            )
            dialog.setOnYesClickListener {
                forwardBuyMember(PayTrackData("melremex_task_concurrency_android"))
                dialog.dismiss()
            }

            dialog.setOnNoClickListener {
                dialog.dismiss()
            }
            dialog.show()

            dialog.yesBtn?.let { view ->
                view.setBackgroundResource(CommonR.drawable.selector_common_button_bg_yellow)
                view.setTextColor(view.context.getColor(ResR.color.textBlackPrimary))
            }
        }
    }

    /**
     * Builds a grid with the fixed choices "1" to "4". selectedPosition is an index, so callers
     * pass count minus 1; a count of 3 selects index 2, which is "3".
     */
    private fun initConfigTag(view: SimpleGridView, selectedPosition: Int = 0) {
        val adapter = object :
            SimpleGridView.Adapter<String>(R.layout.item_config_num_of_gen, listOf("1", "2", "3", "4")) {
            override fun bindView(
                item: String,
                position: Int,
                selectedPosition: Int,
                holder: SimpleGridView.ViewHolder
            ) {
                // This selectedPosition is bindView's own parameter, the grid's current selection,
                // and it shadows the initial index passed to initConfigTag.
                if (selectedPosition == position) {
                    context?.let {
                        val selectedColor = it.getColor(ResR.color.textWhitePrimary)
                        holder.getView<TextView>(R.id.tvName)?.setTextColor(selectedColor)
                    }
                } else {
                    context?.let {
                        val unSelectedColor = it.getColor(ResR.color.textWhiteSecondary)
                        holder.getView<TextView>(R.id.tvName)?.setTextColor(unSelectedColor)
                    }
                }
                holder.setText(R.id.tvName, item)
            }
        }
        view.bind(adapter, selectedPosition, object : SimpleGridView.OnItemClickListener<String> {
            override fun onItemClick(item: String, position: Int) {
                // Applies the new count immediately, then rebinds every cell so the highlight
                // colour moves to the tapped item.
                onConfigChanged(item)
                view.adapter?.notifyDataSetChanged()
            }
        })
    }

    /**
     * Runs on the next rvTags message-loop pass. For tab 0 or 1 it stores the count and rewrites
     * tag 1 (duration) and tag 2 (count plus unit); tag 0 is a fixed label. On tab 2 it only
     * recalculates credits. A null or non-numeric value stores 0. Example: "3" on tab 0 with a
     * duration of 30 yields the tags "30s" and "3" plus the items string.
     */
    private fun onConfigChanged(num: String?) {
        binding.rvTags.post {
            try {
                // The unit word is picked from the newly selected count. "items" is used for any
                // value other than 1, including 0.
                val unit = (num?.toIntOrNull() ?: 0).let {
                    context?.getString(if (it != 1) ResR.string.items else ResR.string.item)
                }
                if (viewModel.currentTabPos == 0) {
                    viewModel.createMusicNum = num?.toIntOrNull() ?: 0
                    labelAdapter.setItem(1, "${viewModel.createMusicDuration}s")
                    labelAdapter.setItem(2, "${viewModel.createMusicNum}${unit}")
                } else if (viewModel.currentTabPos == 1) {
                    viewModel.createAudioNum = num?.toIntOrNull() ?: 0
                    labelAdapter.setItem(1, "${viewModel.createAudioDuration}s")
                    labelAdapter.setItem(2, "${viewModel.createAudioNum}${unit}")
                }
                viewModel.calculateCredits()
            } catch (e: Exception) {
                Log.e(TAG, "onConfigChanged error: ${e.message}")
            }
        }
    }

    /**
     * Adjust mode spreads the titles across the strip. No indicator line is drawn. Each
     * TabTitleView receives this fragment and its index, and ViewPager2Helper keeps the strip in
     * sync with pager scrolling.
     */
    private fun setupMagicIndicator() {
        val magicIndicator = binding.audioTypeTab
        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = tabTitles.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return TabTitleView(
                    context,
                    this@CreateAudioMainFragment,
                    index
                )
            }

            override fun getIndicator(context: Context): IPagerIndicator? = null
        }
        magicIndicator.navigator = commonNavigator
        ViewPager2Helper.bind(magicIndicator, binding.viewPager)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTagsData() {
        with(binding.rvTags) {
            try {
                itemAnimator = null
                layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                addItemDecoration(TagItemDecoration())
                adapter = null
                clearOnScrollListeners()
                // Pools up to 20 recycled views of view type 0 and caches 10 off-screen items.
                recycledViewPool.setMaxRecycledViews(0, 20)
                setItemViewCacheSize(10)
                labelAdapter = TagLabelAdapter(binding.rvTags)
                adapter = labelAdapter
                val unit =
                    context.getString(if (viewModel.createMusicNum != 1) ResR.string.items else ResR.string.item)
                labelAdapter.submitList(
                    listOf(
                        getString(ResR.string.melremex_audio_2_0),
                        "${viewModel.createMusicDuration}s",
                        "${viewModel.createMusicNum}${unit}"
                    )
                )

                // Returning false leaves the event unconsumed, so the list still scrolls; every
                // ACTION_UP also opens the config panel.
                setOnTouchListener { _, event ->
                    if (event.action == MotionEvent.ACTION_UP) showConfigPanel()
                    false
                }
            } catch (e: Exception) {
                Log.e(TAG, "setupTagsData error: ${e.message}")
            }
        }
    }

    /**
     * Swiping is disabled, so pages change only through the tab strip or setCurrentItem. The
     * callback is registered before the adapter is set and is removed in onDestroyView.
     */
    private fun setupViewPager() {
        with(binding.viewPager) {
            isUserInputEnabled = false
            registerOnPageChangeCallback(onPageChangeCallback)

            // Using this fragment as the adapter host places the pages in its child fragment
            // manager.
            adapter = object : FragmentStateAdapter(this@CreateAudioMainFragment) {
                override fun getItemCount(): Int = tabTitles.size

                override fun createFragment(position: Int): Fragment = when (position) {
                    // Positions 0, 1 and 2 must stay aligned with tabTitles and with the cost
                    // branches elsewhere; any other position throws.
                    0 -> CreateMusicFragment()
                    1 -> CreateAudioFragment()
                    2 -> CreateVideoAudioFragment()
                    else -> throw IllegalArgumentException("Invalid position")
                }
            }
        }
    }

    /**
     * Does nothing unless the activity is a CreateAudioActivity. When the panel is hidden any
     * other way, the hidden listener clicks ivCollapse so its handler still runs; on tabs 0 and 1
     * that handler applies the selected count.
     */
    private fun showConfigPanel() {
        (activity as? CreateAudioActivity)?.showPanel(R.layout.layout_create_audio_config,
            "ConfigPanel",
            binding.btnCreateNow,
            binding.createNowBgView,
            onPanelHiddenListener = { panelView, _ ->
                panelView.requireViewById<View>(R.id.ivCollapse).performClick()
            },
            onPanelShowListener = { panelView, panelLayout ->
                val audioConfigGroup = panelView.requireViewById<Group>(R.id.audioConfigGroup)
                val ivCollapse = panelView.requireViewById<View>(R.id.ivCollapse)
                if (viewModel.currentTabPos == 2) {
                    // The video soundtrack page has no duration or count settings, so the group is
                    // hidden and collapsing only hides the panel.
                    audioConfigGroup.visibility = View.GONE
                    ivCollapse.setOnClickListener {
                        panelLayout.hidePanel("ConfigPanel")
                    }
                } else {
                    val seekBar = panelView.requireViewById<AppCompatSeekBar>(R.id.seekbarDuration)
                    if (viewModel.currentTabPos == 0) {
                        // The duration slider ranges up to 90 on the music tab and up to 47 on the
                        // audio tab.
                        seekBar.max = 90
                    } else if (viewModel.currentTabPos == 1) {
                        seekBar.max = 47
                    }
                    val tvDuration = panelView.requireViewById<AppCompatTextView>(R.id.tvDuration)
                    seekBar.setOnSeekBarChangeListener(DurationSeekListener(tvDuration, this))
                    val gvNumOfGen = panelView.requireViewById<SimpleGridView>(R.id.gvNumOfGen)

                    if (viewModel.currentTabPos == 0) {
                        seekBar.progress = viewModel.createMusicDuration
                        // The stored count is converted to a grid index, e.g. 1 becomes 0.
                        initConfigTag(gvNumOfGen, viewModel.createMusicNum - 1)
                    } else if (viewModel.currentTabPos == 1) {
                        seekBar.progress = viewModel.createAudioDuration
                        initConfigTag(gvNumOfGen, viewModel.createAudioNum - 1)
                    }
                    // Shows the restored slider value in seconds, e.g. 30 shows "30s".
                    tvDuration.text = "${seekBar.progress}s"

                    ivCollapse.setOnClickListener {
                        panelLayout.hidePanel("ConfigPanel")
                        // Applies the grid's current choice. onConfigChanged takes the duration
                        // from the view model, so the slider value has to be stored there by then.
                        onConfigChanged(gvNumOfGen.getSelectedItem() as String?)
                    }
                }
                viewModel.setPanelShow(true)
            })
    }

    /**
     * The flag is set before the panel is built, so a toggle right afterwards hides it. The cost
     * is chosen by the current page, and the else branch covers page 2. If no cost has arrived
     * yet, the three texts keep their layout defaults.
     */
    private fun showPointsPanel() {
        isPointsPanShowFlag = true
        (activity as? CreateAudioActivity)?.showPanel(R.layout.layout_music_points_details,
            "PointsPanel",
            binding.btnCreateNow,
            binding.createNowBgView,
            onPanelShowListener = { panelView, panelLayout ->
                val tvAudioConfigLabel = panelView.requireViewById<TextView>(R.id.tvAudioConfigLabel)
                val tvAudioConfig = panelView.requireViewById<TextView>(R.id.tvAudioConfig)
                val tvPoints = panelView.requireViewById<TextView>(R.id.tvPoints)
                val consumePointsResult = when (binding.viewPager.currentItem) {
                    0 -> {
                        viewModel.textToMusicConsumeCreditsLiveData.value
                    }
                    1 -> {
                        viewModel.textToAudioConsumeCreditsLiveData.value
                    }
                    else -> {
                        viewModel.videoSoundConsumeCreditsLiveData.value
                    }
                }
                consumePointsResult?.let {
                    tvAudioConfigLabel.text = getString(ResR.string.melremex_audio_2_0)
                    tvAudioConfig.text = "${it.cost}"
                    tvPoints.text = "${it.cost}"
                }
                viewModel.setPanelShow(true)
            })
        // The arrow is turned to 180 degrees while the panel is open; the toggle's hide branch
        // returns it to 0.
        binding.ivPoints.rotation = 180f
    }

    /**
     * Formats queue_full with 10 in both slots and keeps the spaces, unlike the five-task dialog.
     * Both buttons only dismiss.
     */
    private fun tenTaskFullDialog() {
        val concurr = 10
        context?.let {
            val fullDesc = String.format(getStr(ResR.string.queue_full), concurr, concurr)
            val dialog = CommonDialog.create(
                it,
                getStr(ResR.string.please_wait),
                getStr(ResR.string.keep_waiting),
                content = fullDesc
            )
            dialog.setOnYesClickListener {
                dialog.dismiss()
            }

            dialog.setOnNoClickListener {
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    /**
     * When the points panel is closed, an open config panel is hidden first. showPointsPanel then
     * runs 150 ms later, inside the activity's lifecycleScope.
     */
    private fun togglePointsDetailsPanel() {
        (activity as? CreateAudioActivity)?.let { activity ->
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
    }

    /**
     * All observers use the fragment itself as lifecycle owner.
     */
    override fun initObserve() {
        super.initObserve()
        viewModel.codeError.observe(this, errorObserver())
        // Hides the loading shown by the create click on any result; only a success navigates to
        // the main screen's all-tasks list.
        viewModel.createIsSuccessLiveData.observe(this, Observer {
            hideLoading()
            if (it) {
                ARouter.getInstance().build(getMainActivityPath())
                    .withInt("action", RouterParams.ACTON_SWITCH_TASKS)
                    .withInt("category", RouterParams.CATEGORY_ALL)
                    .navigation()
            }
        })
        // On the video page the button depends only on having an uploaded video id. On other pages
        // it needs non-empty prompt text. The text is not trimmed here, so whitespace enables the
        // button, and the click then rejects it with a toast.
        viewModel.dataFromChildLiveData.observe(this) {
            if (binding.viewPager.currentItem == 2) {
                binding.btnCreateNow.isEnabled = viewModel.cloudVideoFileId.isNotEmpty()
                binding.tvCreateNow.isEnabled = viewModel.cloudVideoFileId.isNotEmpty()
            } else {
                binding.btnCreateNow.isEnabled = !it.isNullOrEmpty()
                binding.tvCreateNow.isEnabled = !it.isNullOrEmpty()
            }
        }
        // Each cost observer writes the label only while its own page is showing, so a
        // recalculation for another page never overwrites it.
        viewModel.textToMusicConsumeCreditsLiveData.observe(this) {
            if (binding.viewPager.currentItem == 0) {
                binding.tvConsumeDetails.text = "${StringBuilder(getString(ResR.string.usage_details)).append(": ")
                    .append(it.cost)}"
            }
        }
        viewModel.textToAudioConsumeCreditsLiveData.observe(this) {
            if (binding.viewPager.currentItem == 1) {
                binding.tvConsumeDetails.text = "${StringBuilder(getString(ResR.string.usage_details)).append(": ")
                    .append(it.cost)}"
            }
        }
        viewModel.videoSoundConsumeCreditsLiveData.observe(this) {
            if (binding.viewPager.currentItem == 2) {
                binding.tvConsumeDetails.text = "${StringBuilder(getString(ResR.string.usage_details)).append(": ")
                    .append(it.cost)}"
            }
        }
    }

    /**
     * Tags are set up first so labelAdapter exists, and the pager before the indicator so the
     * helper binds to a populated pager. setCurrentItem then restores the tab kept in the view
     * model.
     */
    override fun initView() {
        super.initView()
        pageSartTime = System.currentTimeMillis()
        //标签
        setupTagsData()
        // 初始化 ViewPager2
        setupViewPager()
        // 初始化 MagicIndicator
        setupMagicIndicator()
        //下方按钮
        binding.viewPager.setCurrentItem(viewModel.currentTabPos)
        // Collects the settings for tracking, then runs login, the prompt check, the task-count
        // check and the create request.
        binding.btnCreateNow.onLightClickListener {
            submitClickTime = System.currentTimeMillis()
            // Integer division truncates; 125900 ms gives 125.
            val timeIntervalSec = (submitClickTime - pageSartTime) / 1000
            var duration:Int? = null
            var num:Int? = null
            val costCredits: Int
            val trackType: String

            // Only tabs 0 and 1 have duration and count; on the video tab both stay null in the
            // event.
            when(viewModel.currentTabPos){
                0 -> {
                    duration = viewModel.createMusicDuration
                    num = viewModel.createMusicNum
                    costCredits = viewModel.textToMusicConsumeCreditsLiveData.value?.cost ?: 0
                    trackType = "melremex_text_to_music"
                }
                1 -> {
                    duration = viewModel.createAudioDuration
                    num = viewModel.createAudioNum
                    costCredits = viewModel.textToAudioConsumeCreditsLiveData.value?.cost ?: 0
                    trackType = "melremex_text_to_sfx"
                }
                else -> {
                    costCredits = viewModel.videoSoundConsumeCreditsLiveData.value?.cost ?: 0
                    trackType = "melremex_video_soundtrack"
                }
            }

            // This first event is logged before login and the prompt check, so it fires even when
            // creation stops there. After more than one page change, the entry-source fields are
            // replaced by fixed in-page values.
            viewModel.trackEntity?.let {
                val showOriginSource = viewModel.viewPagerChangeCount <= 1
                val sourceFrom = if (showOriginSource) viewModel.sourceFrom else "function entry"
                val taskEntrySource = if (showOriginSource) it.taskEntrySource else null
                val forwardTaskType = if (showOriginSource) it.forwardTaskType else null
                val functionTab = if (showOriginSource) it.functionTab else "bottom_navbar"
                val functionButton = if (showOriginSource) it.functionButton else "audio generation"

                // A null prompt is logged as the text "null".
                val audioType = viewModel.dataFromChildLiveData.value.toString()
                val assetFileId = viewModel.cloudVideoFileId

                AudioTrackManager.trackMusicAudioGenerateEvent(
                    inputText = audioType,
                    generationDuration = duration,
                    generationCount = num,
                    pointsConsumption = costCredits,
                    operationTotalTime = timeIntervalSec.toInt(),
                    source = sourceFrom,
                    functionTab = functionTab,
                    functionLayer = it.functionLayer,
                    functionButton = functionButton,
                    taskEntrySource = taskEntrySource,
                    forwardTaskType = forwardTaskType,
                    assetFileId = assetFileId,
                    createType = trackType
                )
            }

            // Filled by the branch below and reported as taskType in the second event.
            var requestTaskType: String? = null
            // The rest of the flow is handed to forwardLogin as a callback.
            forwardLogin(requireActivity(), loginEntrance = LoginEntrance.AUDIO_GENERATE_NOW) {
                val musicText = viewModel.dataFromChildLiveData.value?.trim()
                // The video page is exempt because it creates from the uploaded video rather than
                // from text.
                if (musicText.isNullOrEmpty() && viewModel.currentTabPos != 2){
                    showToast(ResR.string.please_input_prompt_first)
                    return@forwardLogin
                }
                //检查任务
                showLoading(cancelable = false, cancelOnTouchOutside = false)
                if (viewModel.currentTabPos == 0) {
                    requestTaskType = "melremex_text_to_music"
                    // The service is looked up by route on each click. If the lookup fails the
                    // cast yields null and nothing is requested.
                    val taskService = ARouter.getInstance().build("/module_task/task_service").navigation() as? TaskService
                    // The create request is made only from the count check's callback.
                    taskService?.checkTaskCountAndTriggerPurchase(this@CreateAudioMainFragment, "melremex_audio_text2music_android") {
                        viewModel.createTextToMusic(TrackDataBody(
                                forwardTaskType = viewModel.trackEntity?.forwardTaskType,
                                source = viewModel.sourceFrom,
                                taskEntrySource = viewModel.trackEntity?.taskEntrySource,
                                functionTab = viewModel.trackEntity?.functionTab,
                                functionLayer = viewModel.trackEntity?.functionLayer,
                                functionButton = viewModel.trackEntity?.functionButton
                        ))
                    }
                } else if (viewModel.currentTabPos == 1) {
                    requestTaskType = "melremex_text_to_sfx"
                    val taskService = ARouter.getInstance().build("/module_task/task_service").navigation() as? TaskService
                    taskService?.checkTaskCountAndTriggerPurchase(this@CreateAudioMainFragment, "melremex_audio_text2sfx_android") {
                        viewModel.createTextToAudio(TrackDataBody(
                            forwardTaskType = viewModel.trackEntity?.forwardTaskType,
                            source = viewModel.sourceFrom,
                            taskEntrySource = viewModel.trackEntity?.taskEntrySource,
                            functionTab = viewModel.trackEntity?.functionTab,
                            functionLayer = viewModel.trackEntity?.functionLayer,
                            functionButton = viewModel.trackEntity?.functionButton
                        ))
                    }
                } else {
                    requestTaskType = "melremex_video_soundtrack"
                    val taskService = ARouter.getInstance().build("/module_task/task_service").navigation() as? TaskService
                    taskService?.checkTaskCountAndTriggerPurchase(this@CreateAudioMainFragment, "melremex_audio_dubbing_android") {
                        // Passes the edited task's id when the screen was opened to edit an
                        // existing task.
                        viewModel.createVideoSoundTrack(viewModel.cloudVideoFileId, viewModel.editAudioConfigEntity?.taskId, TrackDataBody(
                            forwardTaskType = viewModel.trackEntity?.forwardTaskType,
                            source = viewModel.sourceFrom,
                            taskEntrySource = viewModel.trackEntity?.taskEntrySource,
                            functionTab = viewModel.trackEntity?.functionTab,
                            functionLayer = viewModel.trackEntity?.functionLayer,
                            functionButton = viewModel.trackEntity?.functionButton
                        ))
                    }
                }
                // Logged as "task_request" straight after the count check is started, whatever its
                // outcome.
                viewModel.trackEntity?.let {
                    val showOriginSource = viewModel.viewPagerChangeCount <= 1
                    val sourceFrom = if (showOriginSource) viewModel.sourceFrom else "function entry"
                    val taskEntrySource = if (showOriginSource) it.taskEntrySource else null
                    val forwardTaskType = if (showOriginSource) it.forwardTaskType else null
                    val functionTab = if (showOriginSource) it.functionTab else "bottom_navbar"
                    val functionButton = if (showOriginSource) it.functionButton else "audio generation"

                    val audioType = viewModel.dataFromChildLiveData.value.toString()
                    val videoId = viewModel.cloudVideoFileId
                    AudioTrackManager.trackMusicAudioGenerateEvent(
                        inputText = audioType,
                        generationDuration = duration,
                        generationCount = num,
                        pointsConsumption = costCredits,
                        operationTotalTime = timeIntervalSec.toInt(),
                        source = sourceFrom,
                        functionTab = functionTab,
                        functionLayer = it.functionLayer,
                        functionButton = functionButton,
                        taskEntrySource = taskEntrySource,
                        forwardTaskType = forwardTaskType,
                        assetFileId = videoId,
                        taskType = requestTaskType,
                        createType = "task_request"
                    )
                }
            }
        }
        // The cost label and the arrow both toggle the same points panel.
        binding.tvConsumeDetails.onLightClickListener {
            togglePointsDetailsPanel()
        }
        binding.ivPoints.onLightClickListener {
            togglePointsDetailsPanel()
        }
        // The tag row and the expand icon both open the config panel.
        binding.llTags.onLightClickListener {
            showConfigPanel()
        }
        binding.ivExpand.onLightClickListener {
            showConfigPanel()
        }

        // When editing, switches to the page named by the task type; an unknown type falls back to
        // page 0. It restores the duration, using 30 or 5 when none is stored, and then applies
        // the stored count through onConfigChanged.
        viewModel.editAudioConfigEntity?.let {
            when (it.taskType) {
                "melremex_text_to_music" -> {
                    binding.viewPager.setCurrentItem(0, true)
                    viewModel.createMusicDuration = it.duration?.toInt() ?: 30
                }
                "melremex_text_to_sfx" -> {
                    binding.viewPager.setCurrentItem(1, true)
                    viewModel.createAudioDuration = it.duration?.toInt() ?: 5
                }
                "melremex_video_soundtrack" -> {
                    binding.viewPager.setCurrentItem(2, true)
                }
                else -> {
                    binding.viewPager.setCurrentItem(0, true)
                }
            }
            onConfigChanged(it.count.toString())
        }
        // Requests the first credit cost; the observers put it on the label for the current page.
        viewModel.calculateCredits()
    }

    override fun onDestroyView() {
        // Unregistered before super so the binding is still available.
        binding.viewPager.unregisterOnPageChangeCallback(onPageChangeCallback)
        super.onDestroyView()
    }
}
