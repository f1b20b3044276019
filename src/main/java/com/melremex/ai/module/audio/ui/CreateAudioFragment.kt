/*
 * Builds the text-to-sound-effect prompt screen: an editable description field above a row of
 * tabbed label pages. The label groups come from audioViewModel; when they arrive they are stored
 * in tabTitles, which then drives both the ViewPager2 adapter and the MagicIndicator navigator. A
 * label value posted to clickLabelValueLiveData is inserted into the description, and every text
 * change is pushed to the activity-scoped parentViewModel. A soft-keyboard listener scrolls the
 * form so the field stays above the keyboard. That listener is registered in initView and removed
 * in onDestroyView.
 */
package com.melremex.ai.module.audio.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import config.FeatureFlags
import com.melremex.ai.module.audio.databinding.FragmentCreateAudioBinding
import com.melremex.ai.module.audio.entity.MusicLabelEntity
import com.melremex.ai.module.audio.track.AudioTrackManager
import com.melremex.ai.module.audio.viewmodel.CreateAudioMainViewModel
import com.melremex.ai.module.audio.viewmodel.CreateAudioViewModel
import com.melremex.ai.module.audio.widget.CustomSimplePagerTitleView
import com.melremex.ai.module.common.base.BaseFragment
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.entity.CreativeGuideParams
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.helper.arouter.forwardCreativeGuide
import com.melremex.ai.module.common.helper.arouter.forwardMyPrompt
import com.melremex.ai.module.common.track.login.LoginEntrance
import com.melremex.ai.module.common.widget.CommonTipsByArrowPopup
import com.melremex.ai.module.common.widget.input.CommonEditTextLayout
import com.melremex.ai.module.common.widget.viewpager2.ViewPager2Helper
import com.melremex.ai.module.res.R
import com.ws.libs.utils.KeyboardUtils
import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class CreateAudioFragment : BaseFragment() {

    private val bindingProvider = ViewBindingProvider(
        FragmentCreateAudioBinding::class.java
    )

    /**
     * Runs at construction, so the provider is set before any lifecycle method can read binding.
     */
    init {
        setViewProvider(bindingProvider)
    }

    private val binding: FragmentCreateAudioBinding
        get() = bindingProvider.value
    /**
     * Both view models are scoped to the host activity, so sibling fragments and the activity
     * share the same instances and their LiveData.
     */
    private val audioViewModel by activityViewModels<CreateAudioViewModel>()
    private val parentViewModel by activityViewModels<CreateAudioMainViewModel>()
    private var isFirstVisible = true
    /**
     * Stays null until the label list arrives; the adapters read null as zero pages and zero
     * titles.
     */
    private var tabTitles: List<MusicLabelEntity>? = null

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is started. Only RESULT_OK with a non-blank trimmed ARG_PROMPT replaces the
     * text; a cancel or empty result leaves the field unchanged.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val prompt = it.data?.getStringExtra("ARG_PROMPT")?.trim()
                if (!prompt.isNullOrEmpty()) {
                    binding.etCreativityDescLayout.setText(prompt)
                }
            }
        }

    @SuppressLint("SetTextI18n")
    override fun initObserve() {
        super.initObserve()
        // The label is inserted only once tabs exist. A separator is prepended unless the cursor
        // is at the start. For example, label "rain" gives ", rain" with English punctuation,
        // "，rain" with the full-width comma otherwise, and plain "rain" at the start.
        audioViewModel.clickLabelValueLiveData.observe(this) {
            val currentPos = binding.viewpagerChooseType.currentItem
            val currentTab = tabTitles?.get(currentPos)?.title
            if (currentTab != null && it != null) {
                val temp = if (FeatureFlags.isEnglishPunctuation) {
                    if (!binding.etCreativityDescLayout.isCursorAtStart()) ", $it" else it
                } else {
                    if (!binding.etCreativityDescLayout.isCursorAtStart()) "，$it" else it
                }
                binding.etCreativityDescLayout.smartInsert(temp)
                // Triggers the root click listener, which hides the soft keyboard when hosted in
                // CreateAudioActivity.
                binding.rootLayout.performClick()
            }
        }
        // Every new list rebuilds both the pager and the indicator. The pager is set up first so
        // that ViewPager2Helper.bind in setupMagicIndicator sees the new adapter.
        audioViewModel.musicLabelEntityListLiveData.observe(this) {
            tabTitles = it
            setupViewPager()
            setupMagicIndicator()
        }
        parentViewModel.isPanelShowingLiveData.observe(this) {
            if (it) binding.etCreativityDescLayout.clearEditTextFocus()
        }
    }

    override fun initView() {
        super.initView()
        binding.viewModel = audioViewModel
        binding.lifecycleOwner = this
        // Keeps the parent view model in step with the field on every edit, not just on submit.
        binding.etCreativityDescLayout.setOnTextChangedListener(object :
            CommonEditTextLayout.OnTextChangedListener {
            override fun onTextChanged(text: String) {
                parentViewModel.setChildData(text)
            }

        })
        // Passes the current text to the creative guide; the edited prompt comes back through
        // launcher.
        binding.tvCreativeWizard.onLightClickListener(block = {
            forwardCreativeGuide(requireActivity(),
                launcher,
                CreativeGuideParams(
                    binding.etCreativityDescLayout.getText(),
                    "melremex_text_to_sfx",
                    "melremex_text_to_sfx"
                ),
                LoginEntrance.AUDIO_GENERATE_CREATIVE_GUIDE
            )
        })
        // The selected prompt replaces the whole text; an empty selection is ignored.
        binding.tvMyPrompt.onLightClickListener(block = {
            forwardMyPrompt(requireActivity(), 
                LoginEntrance.AUDIO_GENERATE_MY_PROMPT_WORDS
            ) {
                if (it.isNotEmpty()) {
                    binding.etCreativityDescLayout.setText(it)
                }
            }
        })
        // Clears the error state before reloading, so the error view hides while the request runs.
        binding.tvDataError.onLightClickListener {
            audioViewModel.setLoadDataErrorState(false)
            loadMusicLabelData()
        }
        // Prefills the field only when the config being edited belongs to this same task type.
        parentViewModel.editAudioConfigEntity?.let {
            if (it.taskType == "melremex_text_to_sfx") {
                binding.etCreativityDescLayout.setText(it.prompt.orEmpty())
            }
        }

        binding.rootLayout.setOnClickListener {
            if (activity is CreateAudioActivity) {
                (activity as CreateAudioActivity).hideSoftInput()
            }
        }

        binding.etCreativityDescLayout.setPageName("melremex_text_to_sfx")
        initKeyboard()
        loadMusicLabelData()
    }

    private fun initKeyboard() {
        KeyboardUtils.registerSoftInputChangedListener(
            requireActivity(),
            object : KeyboardUtils.OnSoftInputChangedListener {
                // Heights of 100 px or less are treated as the keyboard being closed, so no scroll
                // happens.
                override fun onSoftInputChanged(height: Int) {
                    if (height > 100) {
                        adjustEditTextPosition(height)
                    }
                }
            }
        )
    }

    /**
     * For example, with a 2400 px screen and a 900 px keyboard, the visible height is 1500. A
     * field bottom at 1700 then scrolls the form up by 200; a bottom at 1400 needs no scroll.
     */
    private fun adjustEditTextPosition(keyboardHeight: Int) {
        if (!isAdded || context == null) {
            return
        }

        // Posting waits for pending layout so the measured position is current. The fragment can
        // detach before the runnable executes, so the guard is repeated.
        binding.etCreativityDescLayout.post {
            if (!isAdded || context == null) {
                return@post
            }
            // 计算EditText需要显示在键盘上方
            val location = IntArray(2)
            binding.etCreativityDescLayout.getLocationOnScreen(location)
            val editTextBottom = location[1] + binding.etCreativityDescLayout.height
            val visibleHeight = resources.displayMetrics.heightPixels - keyboardHeight

            if (editTextBottom > visibleHeight) {
                binding.scrollView.smoothScrollBy(0, editTextBottom - visibleHeight)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in initKeyboard, so no listener outlives this view.
        KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().window)
    }

    override fun onResume() {
        super.onResume()
        // Re-sends the text on return, since another screen may have changed the parent's copy
        // while this one was paused.
        parentViewModel.setChildData(binding.etCreativityDescLayout.getText())
        binding.etCreativityDescLayout.setSelectionLast()
    }

    private fun loadMusicLabelData() {
        audioViewModel.getAudioLabelEntity()
    }

    private fun setupViewPager() {
        // Swiping is disabled; pages change only through tab title clicks wired in
        // setupMagicIndicator.
        binding.viewpagerChooseType.isUserInputEnabled = false
        // Passing this fragment ties the pages to its child fragment manager and lifecycle, so the
        // adapter rebuilds the pages when it is replaced.
        binding.viewpagerChooseType.adapter = object : FragmentStateAdapter(this) {

            override fun getItemCount(): Int {
                return tabTitles?.size ?: 0
            }

            override fun createFragment(position: Int): Fragment {
                // Each page receives only its own tab's labels. A tab with a null list yields a
                // null array.
                val musicLabelEntity = tabTitles?.get(position)
                val labelList = musicLabelEntity?.list?.toTypedArray()
                return ChooseTypeFragment.newInstance(labelList)
            }
        }
    }

    private fun setupMagicIndicator() {
        val magicIndicator = binding.audioTitleIndicator
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabTitles?.size ?: 0
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                // The selected title is white and the others use the tertiary color. onSelected
                // and onDeselected set the text color directly as well as the stored colors.
                return object : CustomSimplePagerTitleView(context) {
                    init {
                        text = tabTitles?.get(index)?.title
                        TextViewCompat.setTextAppearance(this, R.style.subtitle_l)
                        gravity = Gravity.START
                        setSelectedColor(context.getColor(R.color.white))
                        setNormalColor(context.getColor(R.color.textWhiteTertiary))
                        // A title click is the only way to move the non-swipeable pager.
                        setOnClickListener {
                            binding.viewpagerChooseType.currentItem = index
                        }
                    }

                    override fun onSelected(index: Int, totalCount: Int) {
                        super.onSelected(index, totalCount)
                        setTextColor(Color.WHITE)
                        setSelectedColor(context.getColor(R.color.white))
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        super.onDeselected(index, totalCount)
                        setTextColor(context.getColor(R.color.textWhiteTertiary))
                        setNormalColor(context.getColor(R.color.textWhiteTertiary))
                    }
                }
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = object : LinePagerIndicator(context) {
                    init {
                        // The indicator line matches the title's width, with a 2dp height and 2dp
                        // rounded corners.
                        mode = MODE_WRAP_CONTENT
                        lineHeight = getDpf(2)
                        roundRadius = getDpf(2)
                        setColors(context.getColor(R.color.white))
                    }
                }
                return indicator
            }
        }
        magicIndicator.navigator = commonNavigator
        val titleContainer: LinearLayout = commonNavigator.titleContainer
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        // The drawable only reports a width, giving a 24dp gap between titles.
        titleContainer.dividerDrawable = object: ColorDrawable() {
            override fun getIntrinsicWidth(): Int {
                 return getDp(24)
            }
        }
        // Links page changes to the indicator so the highlight follows the pager.
        ViewPager2Helper.bind(magicIndicator, binding.viewpagerChooseType)
        // When the parent's current tab position is 1, the first-visit tip is shown 200 ms later
        // above the first title. The delay gives the titles time to lay out. Both the context and
        // the child view are rechecked, since the fragment may have detached.
        if (parentViewModel.currentTabPos == 1) {
            commonNavigator.postDelayed({
                context?.let {
                    commonNavigator.titleContainer?.getChildAt(0)?.let { targetView ->
                        if (MMKVManger.isFirstComeTextToAudio()) {
                            CommonTipsByArrowPopup(it, false).setTipsContent(getString(R.string.new_sound_effects)).show(targetView)
                        }
                    }
                }
            }, 200)
        }
    }

    /**
     * Runs when the page becomes exposed. It repeats the tip logic from setupMagicIndicator,
     * reaching the navigator through the indicator, and it tracks the page view only at tab
     * position 1.
     */
    override fun pagerExpose() {
        super.pagerExpose()
        val curTabPos = parentViewModel.currentTabPos
        if (curTabPos == 1) {
            trackPageShow()
            context?.let {
                (binding.audioTitleIndicator.navigator as? CommonNavigator)?.titleContainer?.getChildAt(0)?.let { targetView ->
                    if (MMKVManger.isFirstComeTextToAudio()) {
                        CommonTipsByArrowPopup(it, false).setTipsContent(getString(R.string.new_sound_effects)).show(targetView)
                    }
                }
            }
        }
        isFirstVisible = false
    }

    /**
     * Tracks nothing when the parent has no trackEntity. A viewPagerChangeCount of 0 or 1 counts
     * as the first arrival and reports the caller's source and entry fields. Later switches report
     * fixed bottom-navbar values with null task entry fields.
     */
    private fun trackPageShow() {
        val trackEntity = parentViewModel.trackEntity ?: return
        val isFirstCome = parentViewModel.viewPagerChangeCount <= 1
        AudioTrackManager.trackFunctionExpose(
            source = if (isFirstCome) parentViewModel.sourceFrom else "function entry", // 来源
            functionTab = if (isFirstCome) trackEntity.functionTab else "bottom_navbar", // tab
            functionLayer = trackEntity.functionLayer, // tab层级
            functionButton = if (isFirstCome) trackEntity.functionButton else "audio generation", // 当前按钮
            taskEntrySource = if (isFirstCome) trackEntity.taskEntrySource else null,
            forwardTaskType = if (isFirstCome) trackEntity.forwardTaskType else null,
            functionName = "melremex_text_to_sfx",
            pageName = trackEntity.pageName
        )
    }

}
