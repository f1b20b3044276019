/*
 * Lets the user write a text-to-music prompt in an editable description field, with tabs of
 * clickable labels that add to it. Label data comes from musicViewModel. Each time the label list
 * LiveData emits, it is stored in tabTitles, and both the ViewPager2 adapter and the
 * MagicIndicator navigator are rebuilt; both read that list for their counts and content. Label
 * clicks arrive through clickLabelValueLiveData and are inserted into the field, and each text
 * change is pushed to parentViewModel. A soft-keyboard listener is registered in initView and
 * unregistered in onDestroyView; it scrolls the field above the keyboard.
 */
package com.melremex.ai.module.audio.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import config.FeatureFlags
import com.melremex.ai.module.audio.databinding.FragmentCreateMusicBinding
import com.melremex.ai.module.audio.entity.MusicLabelEntity
import com.melremex.ai.module.audio.track.AudioTrackManager
import com.melremex.ai.module.audio.viewmodel.CreateAudioMainViewModel
import com.melremex.ai.module.audio.viewmodel.CreateMusicViewModel
import com.melremex.ai.module.audio.widget.CustomSimplePagerTitleView
import com.melremex.ai.module.common.base.BaseFragment
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.entity.CreativeGuideParams
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.helper.arouter.forwardCreativeGuide
import com.melremex.ai.module.common.helper.arouter.forwardMyPrompt
import com.melremex.ai.module.common.track.login.LoginEntrance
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

class CreateMusicFragment : BaseFragment() {

    private val binding by ViewBindingProvider(FragmentCreateMusicBinding::class.java).also { setViewProvider(it) }

    /**
     * Both view models are scoped to the host activity, so every fragment of that activity that
     * asks for them gets the same instances.
     */
    private val musicViewModel by activityViewModels<CreateMusicViewModel>()
    private val parentViewModel by activityViewModels<CreateAudioMainViewModel>()
    /**
     * Stays null until the label list arrives; while it is null, the pager and the indicator both
     * report zero items.
     */
    var tabTitles: List<MusicLabelEntity>? = null

    /**
     * Registered during construction, because AndroidX requires result launchers to be registered
     * before the fragment is started. A result replaces the field text only on RESULT_OK with a
     * trimmed, non-empty ARG_PROMPT; otherwise the field is left unchanged.
     */
    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val resultIntent = result.data
                resultIntent?.getStringExtra("ARG_PROMPT")?.trim()?.let {
                    if (it.isNotEmpty()) {
                        binding.etCreativityDescLayout.setText(it)
                    }
                }
            }
        }

    /**
     * Compares the field's bottom edge in screen coordinates with the screen height minus the
     * keyboard height, and scrolls by the difference. Example: screen 2400, keyboard 900, so the
     * visible area is 1500; a field bottom at 1700 scrolls by 200. A field already above the
     * keyboard is not scrolled.
     */
    private fun adjustEditTextPosition(overlapHeight: Int) {
        if (!isAdded || context == null) return

        // Posting defers the measurement until after layout, so position and height are current.
        // The check is repeated because the fragment may detach before the runnable runs.
        binding.etCreativityDescLayout.post {
            if (!isAdded || context == null) return@post
            val location = IntArray(2)
            binding.etCreativityDescLayout.getLocationOnScreen(location)
            val layoutBottom = location[1] + binding.etCreativityDescLayout.height
            val screenHeight = resources.displayMetrics.heightPixels
            val visibleHeight = screenHeight - overlapHeight

            if (layoutBottom > visibleHeight) {
                val offset = layoutBottom - visibleHeight
                binding.scrollView.smoothScrollBy(0, offset)
            }
        }
    }

    private fun initKeyboard() {
        KeyboardUtils.registerSoftInputChangedListener(requireActivity()) { height: Int ->
            if (height > 100) {
                adjustEditTextPosition(height)
            }
        }
    }

    private fun loadMusicLabelData() {
        musicViewModel.getMusicLabelEntity()
    }

    private var isFirstVisible = true

    /**
     * Builds a new navigator on each call. Each title reads its text from tabTitles at the clicked
     * index, and clicking it switches the pager to that index, which is the only way to change
     * tabs. The divider is a colorless drawable whose only effect is a 24 dp gap between titles.
     */
    private fun setupMagicIndicator() {
        val magicIndicator = binding.musicTitleIndicator
        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int = tabTitles?.size ?: 0

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return object : CustomSimplePagerTitleView(context) {
                    init {
                        setText(tabTitles?.get(index)?.title)
                        TextViewCompat.setTextAppearance(this, R.style.subtitle_l)
                        gravity = Gravity.START
                        selectedColor = context.getColor(R.color.white)
                        normalColor = context.getColor(R.color.textWhiteTertiary)
                        setOnClickListener { binding.viewpagerChooseType.currentItem = index }
                    }
                }
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return object : LinePagerIndicator(context) {
                    init {
                        mode = MODE_WRAP_CONTENT
                        lineHeight = getDpf(2)
                        roundRadius = getDpf(2)
                        setColors(context.getColor(R.color.white))
                    }
                }
            }
        }

        magicIndicator.navigator = commonNavigator
        commonNavigator.titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        commonNavigator.titleContainer.dividerDrawable = object :
            ColorDrawable() {
            override fun getIntrinsicWidth(): Int {
                return getDp(24)
            }
        }

        ViewPager2Helper.bind(magicIndicator, binding.viewpagerChooseType)
    }

    private fun setupViewPager() {
        // Swiping is disabled, so pages change only through the indicator titles.
        binding.viewpagerChooseType.isUserInputEnabled = false
        // Passing this fragment makes the pages children of this fragment, tied to its lifecycle.
        // A new adapter is installed each time the label list emits.
        binding.viewpagerChooseType.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = tabTitles?.size ?: 0
            override fun createFragment(pos: Int): Fragment {
                val data = tabTitles?.get(pos)?.list
                return ChooseTypeFragment.newInstance(data?.toTypedArray())
            }
        }
    }

    /**
     * Does nothing when trackEntity is null. When the change count is at most 1, it reports the
     * entry-specific source, tab, button and task fields. Later exposures report the fixed values
     * "function entry", "bottom_navbar" and "audio generation", with null task fields.
     */
    private fun trackPageShow() {
        parentViewModel.trackEntity?.let {
            val isFirstShow = parentViewModel.viewPagerChangeCount <= 1
            val sourceFrom = if (isFirstShow) parentViewModel.sourceFrom else "function entry"
            val taskEntryType = if (isFirstShow) it.taskEntrySource else null
            val forwardTaskType = if (isFirstShow) it.forwardTaskType else null
            val funcEntry = if (isFirstShow) it.functionTab else "bottom_navbar"
            val button = if (isFirstShow) it.functionButton else "audio generation"
            AudioTrackManager.trackFunctionExpose(
                source = sourceFrom,
                functionTab = funcEntry,
                functionLayer = it.functionLayer,
                functionButton = button,
                taskEntrySource = taskEntryType,
                forwardTaskType = forwardTaskType,
                functionName = "melremex_text_to_music",
                pageName = it.pageName
            )
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initObserve() {
        super.initObserve()
        // Acts only when the current tab has a title, meaning labels are loaded, and the value is
        // non-null. Unless the cursor is at the start, a comma separator is prepended, in English
        // or full-width form depending on FeatureFlags. Example: with the cursor after "calm
        // piano", clicking "jazz" gives "calm piano, jazz". The root click then runs its listener,
        // which hides the soft input.
        musicViewModel.clickLabelValueLiveData.observe(this) {
            val title = tabTitles?.get(binding.viewpagerChooseType.currentItem)?.title
            if (title != null && it != null) {
                var labelText = it
                if (!binding.etCreativityDescLayout.isCursorAtStart()) {
                    if (FeatureFlags.useEnglishPunctuation) {
                        labelText = ", $labelText"
                    } else {
                        labelText = "，$labelText"
                    }
                }
                binding.etCreativityDescLayout.smartInsert(
                    labelText
                )
                binding.rootLayout.performClick()
            }
        }

        // The pager adapter is set before the indicator is built, so the indicator is bound to a
        // pager that already has the new item count.
        musicViewModel.musicLabelEntityListLiveData.observe(this) {
            tabTitles = it
            setupViewPager()
            setupMagicIndicator()
        }
        // Clearing focus while the panel is showing keeps the field from holding the keyboard
        // behind the panel.
        parentViewModel.isPanelShowingLiveData.observe(this) {
            if (it) {
                binding.etCreativityDescLayout.clearEditTextFocus()
            }
        }
    }

    override fun initView() {
        super.initView()
        binding.viewModel = musicViewModel
        binding.lifecycleOwner = this
        // Every edit is mirrored into the parent view model, so the parent always holds this
        // page's current text.
        binding.etCreativityDescLayout.setOnTextChangedListener(object :
            CommonEditTextLayout.OnTextChangedListener {
            override fun onTextChanged(text: String) {
                parentViewModel.setChildData(text)
            }
        })

        // The current field text is passed as the starting prompt; the guide's answer comes back
        // through the launcher above.
        binding.tvCreativeWizard.onLightClickListener {
            forwardCreativeGuide(requireActivity(),
                launcher,
                CreativeGuideParams(
                    binding.etCreativityDescLayout.getText(),
                    "melremex_text_to_music",
                    "melremex_text_to_music"
                ),
                LoginEntrance.AUDIO_GENERATE_CREATIVE_GUIDE
            )
        }
        // An empty pick leaves the existing text unchanged.
        binding.tvMyPrompt.onLightClickListener {
            forwardMyPrompt(requireActivity(), LoginEntrance.AUDIO_GENERATE_MY_PROMPT_WORDS) { pickedWords ->
                if (pickedWords.isNotEmpty()) {
                    binding.etCreativityDescLayout.setText(pickedWords)
                }
            }
        }
        // The error state is cleared before reloading, so the error view goes away while the
        // request runs.
        binding.tvDataError.onLightClickListener {
            musicViewModel.setLoadDataErrorState(false)
            loadMusicLabelData()
        }
        // Pre-fills the prompt only when the task being edited belongs to this page; a null prompt
        // becomes empty text.
        parentViewModel.editAudioConfigEntity?.let {
            if (it.taskType == "melremex_text_to_music") {
                binding.etCreativityDescLayout.setText(it.prompt.orEmpty())
            }
        }

        binding.rootLayout.setOnClickListener {
            (activity as? CreateAudioActivity)?.hideSoftInput()
        }
        binding.etCreativityDescLayout.setPageName("melremex_text_to_music")

        // The keyboard listener is registered before data loads, so scrolling already works while
        // labels are still loading.
        initKeyboard()
        loadMusicLabelData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters by window, matching the listener registered on this activity in
        // initKeyboard.
        val window = requireActivity().window
        KeyboardUtils.unregisterSoftInputChangedListener(window)
    }

    /**
     * Re-sending the text on resume keeps the parent's copy current when this page comes back. The
     * cursor is then moved to the end.
     */
    override fun onResume() {
        super.onResume()
        parentViewModel.setChildData(binding.etCreativityDescLayout.getText())
        binding.etCreativityDescLayout.setSelectionLast()
    }

    /**
     * After the first exposure, isFirstVisible becomes false.
     */
    override fun pagerExpose() {
        super.pagerExpose()
        // Track exposure only while tab 0 is the current tab
        if (parentViewModel.currentTabPos == 0) {
            trackPageShow()
        }
        isFirstVisible = false
    }
}
