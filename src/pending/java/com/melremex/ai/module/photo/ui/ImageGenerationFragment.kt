/*
 * Hosts the photo creation screen. A radio group swaps a child container between a text-to-image
 * page and a reference-to-image page, and two bottom slide panels hold the generation settings and
 * a credits breakdown. Launch arguments seed the selected ratio, resolution, quantity and mode,
 * and a snapshot of them is stored in the view model so isChanged can later compare against it.
 * Every settings change goes through onConfigChanged, which updates the current* fields, refreshes
 * the label strip and asks the view model to recompute credits; observers then fill the cost views
 * and enable the create button. The create button delegates to whichever child page is checked.
 */
package com.melremex.ai.module.photo.ui

import android.annotation.SuppressLint
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melremex.ai.module.common.base.BaseFragment
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.entity.FunctionTrackEntry
import com.melremex.ai.module.common.entity.RatioSizeMapper
import com.melremex.ai.module.common.extensions.getIntOrNull
import com.melremex.ai.module.common.extensions.ifNullOrEmpty
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.setEnableForChildren
import com.melremex.ai.module.common.helper.arouter.getMainActivityPath
import com.melremex.ai.module.common.widget.SimpleGridView
import com.melremex.ai.module.common.widget.SimpleRecyclerView
import com.melremex.ai.module.common.widget.recycler.binding.BindAdapter
import com.melremex.ai.module.common.widget.slide.SlidePanel
import com.melremex.ai.module.common.widget.slide.SlidePanelBuilder
import com.melremex.ai.module.photo.R
import com.melremex.ai.module.photo.databinding.FragmentImageGenerationBinding
import com.melremex.ai.module.photo.databinding.ItemPhotoConfigLabelBinding
import com.melremex.ai.module.photo.entity.GenerateMode
import com.melremex.ai.module.photo.entity.PhotoLabel
import com.melremex.ai.module.photo.entity.PhotoQuantity
import com.melremex.ai.module.photo.entity.Ratio
import com.melremex.ai.module.photo.entity.Resolution
import com.melremex.ai.module.photo.ui.viewmodel.CreatePhotoViewModel
import d1.a_2

class ImageGenerationFragment : BaseFragment() {

    /**
     * The provider is handed to setViewProvider while the property itself is being initialised,
     * during construction, so it is registered before any lifecycle callback reads binding.
     */
    private val binding: FragmentImageGenerationBinding by ViewBindingProvider(FragmentImageGenerationBinding::class.java).also {
        setViewProvider(it)
    }
    private val viewModel: CreatePhotoViewModel by viewModels()
    /**
     * Child page now in the container; switchToFragment compares against it to skip a repeated
     * switch and to know which page to replace.
     */
    private var currentFragment: Fragment? = null
    /**
     * Elapsed-realtime stamp taken in initView and passed unchanged to every createTask call on
     * either child page.
     */
    private var enterTime = 0L
    /**
     * These three lateinit fields are first set in initView, then overwritten by initData from the
     * launch arguments; reading them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var currentRatio: Ratio
    private lateinit var currentResolution: Resolution
    private lateinit var currentQuantity: PhotoQuantity
    /**
     * Stays null when modeTypes is null or empty; setModeViewVisible then hides the mode row and
     * leaves the mode out of the label strip.
     */
    private var currentModeType: GenerateMode? = null
    private var labelAdapter: BindAdapter<PhotoLabel, ItemPhotoConfigLabelBinding>? = null
    private lateinit var photoConfigSlideUp: SlidePanel
    private lateinit var creditsDetailsSlideUp: SlidePanel
    private var trackEntry: FunctionTrackEntry? = null

    /**
     * Both child pages receive this fragment's own arguments; LazyThreadSafetyMode.NONE skips
     * locking, so these properties must only be read from one thread.
     */
    private val textToImageFragment: TextToImageFragment by lazy(LazyThreadSafetyMode.NONE) {
        TextToImageFragment.newInstance(arguments)
    }
    private val referenceToImageFragment: ReferenceToImageFragment by lazy(LazyThreadSafetyMode.NONE) {
        ReferenceToImageFragment.newInstance(arguments)
    }
    private val ratios: List<Ratio> by lazy(LazyThreadSafetyMode.NONE) { viewModel.allRatio }
    private val resolutions: List<Resolution> by lazy(LazyThreadSafetyMode.NONE) { viewModel.getResolutions(requireContext()) }
    private val quantities: List<PhotoQuantity> by lazy(LazyThreadSafetyMode.NONE) { viewModel.quantities }
    /**
     * Unlike the lists above, this one uses the default synchronized lazy and may yield null,
     * which every reader handles with ?. calls.
     */
    private val modeTypes: List<GenerateMode>? by lazy { viewModel.getGenerateModeTypes(requireContext(),
        "melremex_text_to_image"
    ) }
    private var taskType: String? = null
    private var parentTaskId: String? = null

    @SuppressLint("SetTextI18n")
    override fun initObserve() {
        super.initObserve()
        // Loading is hidden for every result, including an empty task id; only a non-empty id
        // builds a request for the main activity path with action 100 and category 1001 and calls
        // navigation().
        viewModel.createTaskLiveData.observe(this) { taskId ->
            hideLoading()
            if (taskId.isNullOrEmpty()) {
                return@observe
            }
            a_2.c().a(getMainActivityPath())
                .withInt("action", 100)
                .withInt("category", 1001)
                .navigation()
        }
        viewModel.isCreateTaskButtonEnabledLiveData.observe(this) {
            // it.first names the page the state belongs to (0 for text, 1 for reference), so an
            // update from the page that is not checked cannot change the button; && binds tighter
            // than ||.
            if (binding.rbTextToImage.isChecked && it.first == 0 || binding.rbReferenceToImage.isChecked && it.first == 1) {
                binding.btnCreateNow.setEnableForChildren(it.second)
            }
        }
        viewModel.referenceTypeLiveData.observe(this) {
            onConfigChanged()
        }
        // Cost views start hidden and become visible only once a credits value with a non-zero
        // cost arrives.
        binding.ivPointsIcon.isVisible = false
        binding.tvConsumePoints.isVisible = false
        viewModel.consumeCreditsLiveData.observe(this) { consumeCredits ->
            binding.tvConsumePoints.text = consumeCredits.cost.toString()
            binding.ivPointsIcon.isVisible = consumeCredits.cost != 0
            binding.tvConsumePoints.isVisible = consumeCredits.cost != 0
            binding.creditsDetailsLayout.tvPhotoConfigLabel.text = consumeCredits.label
            // Per-image cost is total cost divided by the current quantity using integer division:
            // cost 40 with quantity 4 shows 10, cost 10 with quantity 4 shows 2.
            binding.creditsDetailsLayout.tvPhotoConfig.text = (consumeCredits.cost / currentQuantity.quantity).toString()
            binding.creditsDetailsLayout.tvPhotoNum.text = "x${currentQuantity.quantity}"
            binding.creditsDetailsLayout.tvPoints.text = consumeCredits.cost.toString()
        }
    }

    override fun initView() {
        super.initView()
        enterTime = SystemClock.elapsedRealtime()
        // Fixed indexes require at least one ratio, two resolutions and four quantities; shorter
        // lists throw IndexOutOfBoundsException here.
        currentRatio = ratios[0]
        currentResolution = resolutions[1]
        currentQuantity = quantities[3]
        // Picks the mode whose version matches the cached text-to-image choice, else the first
        // mode, else null.
        currentModeType = modeTypes?.firstOrNull { it.version == MMKVManger.getTextToImageMode() } ?: modeTypes
            ?.firstOrNull() //从缓存读取上次选择的模型，没有则取第一个

        // The label adapter must exist before initData runs, because checking a radio button there
        // fires the listener below, which reaches setModeViewVisible and submits labels.
        initPhotoConfigLabels()
        // Registered before initData so the programmatic check inside initData already shows a
        // child page and triggers a credits calculation.
        binding.rgRedrawType.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.rbTextToImage) {
                switchToFragment(textToImageFragment)
            } else {
                switchToFragment(referenceToImageFragment)
            }
            onConfigChanged()
        }

        initData()

        // Panels are built after initData so the grids preselect the argument-derived values
        // through indexOf; before the config panel exists, setModeViewVisible skips
        // notifyViewSizeChanged through its isInitialized guard.
        initPhotoConfigPanel()
        initCreditsDetailsPanel()
        (requireActivity() as CreatePhotoActivity).dimView.setOnClickListener {
            if (creditsDetailsSlideUp.isVisible) {
                creditsDetailsSlideUp.hide()
                return@setOnClickListener
            }
            if (photoConfigSlideUp.isVisible) {
                photoConfigSlideUp.hide()
            }
        }
        binding.ivTogglePointsDetails.onLightClickListener {
            // Both toggles do nothing until the view model has produced a credits value, so the
            // breakdown panel never opens empty.
            if (viewModel.consumeCreditsLiveData.value == null) {
                return@onLightClickListener
            }
            creditsDetailsSlideUp.toggle()
        }
        binding.tvConsumeDetails.onLightClickListener {
            if (viewModel.consumeCreditsLiveData.value == null) {
                return@onLightClickListener
            }
            creditsDetailsSlideUp.toggle()
        }
        // Tapping the mask takes focus before opening the settings panel.
        binding.maskView.onLightClickListener {
            it.requestFocus()
            photoConfigSlideUp.show()
        }
        binding.btnCreateNow.onLightClickListener {
            createTask()
        }
    }

    /**
     * Only the text page receives the generation mode; the reference page gets ratio, resolution
     * and quantity alone.
     */
    private fun createTask() {
        if (binding.rbTextToImage.isChecked) {
            textToImageFragment.createTask(
                enterTime,
                currentRatio,
                currentResolution,
                currentQuantity,
                currentModeType
            )
        } else {
            referenceToImageFragment.createTask(enterTime, currentRatio, currentResolution, currentQuantity)
        }
    }

    /**
     * Reads the launch arguments, picks the starting tab, resolves the starting settings against
     * the available lists and stores a BackupData snapshot for isChanged.
     */
    private fun initData() {
        trackEntry = (arguments?.getSerializable("ARG_ENTRY") as? FunctionTrackEntry)
        parentTaskId = arguments?.getString("ARG_PARENT_TASK_ID")
        taskType = arguments?.getString("ARG_TASK_TYPE")
        val prompt = arguments?.getString("ARG_PROMPT")
        val originImageUrl = arguments?.getString("ARG_ORIGIN_ID")
        val originImageId = arguments?.getString("ARG_FILE_ID")
        // Defaults to 4 when the key is absent, but gives null when arguments is null; a null or
        // unmatched quantity falls back to quantities[3] below.
        val quantity = arguments?.getInt("ARG_QUANTITY", 4)
        val width = arguments?.getIntOrNull("ARG_WIDTH")
        val height = arguments?.getIntOrNull("ARG_HEIGHT")
        val strength = arguments?.getInt("ARG_STRENGTH", 85)
        val modeType = arguments?.getIntOrNull("ARG_GEN_MODE")

        // Either an origin URL or a file id is enough to open on the reference tab.
        if (!originImageUrl.isNullOrEmpty() || !originImageId.isNullOrEmpty()) {
            binding.rgRedrawType.check(R.id.rbReferenceToImage)
        } else {
            binding.rgRedrawType.check(R.id.rbTextToImage)
        }

        // Matches by label the ratio RatioSizeMapper derives from width and height, with
        // ARG_GEN_RATIO supplied through ifNullOrEmpty; no match falls back to the first ratio.
        currentRatio =
            ratios.firstOrNull { it.label == RatioSizeMapper.getRatio(
                width,
                height
            ).ifNullOrEmpty { arguments?.getString("ARG_GEN_RATIO") }  } ?: ratios[0]
        // Same pattern for resolution, matched on format, with ARG_GEN_RESOLUTION supplied through
        // ifNullOrEmpty and the second resolution as fallback.
        currentResolution = resolutions.firstOrNull {
            it.format == RatioSizeMapper.getResolution(width, height).ifNullOrEmpty { arguments?.getString("ARG_GEN_RESOLUTION") }
        } ?: resolutions[1]
        currentQuantity = quantities.firstOrNull { it.quantity == quantity } ?: quantities[3]
        // The snapshot stores the pixel size derived from the chosen ratio and resolution, which
        // isChanged recomputes the same way, so the two can be compared field by field.
        val size =
            RatioSizeMapper.getSize(currentRatio.wRatio, currentRatio.hRatio, currentResolution.format)
        // Priority is the mode passed in ARG_GEN_MODE, compared as a string against version, then
        // the cached mode, then the first mode.
        currentModeType = modeTypes?.firstOrNull { it.version == modeType?.toString() } ?: modeTypes
            ?.firstOrNull { it.version == MMKVManger.getTextToImageMode() }?: modeTypes?.firstOrNull() //优先使用传入的模型，其次读取缓存中上次选择的模型，没有则取第一个
        // The view model's live prompt and the snapshot start with the same value, so isChanged
        // reports no prompt change until the user edits it.
        viewModel.prompt = prompt
        viewModel.backup = CreatePhotoViewModel.BackupData(
            prompt,
            size.width,
            size.height,
            currentQuantity.quantity,
            originImageUrl,
            originImageId,
            strength
        )
    }

    private fun initPhotoConfigPanel() {
        // 比例
        val gvPictureRatio = binding.createPhotoConfigLayout.gvPictureRatio
        initPictureRatioView(gvPictureRatio)
        // 分辨率
        val gvResolution = binding.createPhotoConfigLayout.gvResolution
        initResolutionView(gvResolution)
        // 生成数量
        val gvNumOfGen = binding.createPhotoConfigLayout.gvNumOfGen
        initNumOfGenView(gvNumOfGen)
        // 模型类型
        val rvModeTypes = binding.createPhotoConfigLayout.rvModeTypes
        initModeTypeView(rvModeTypes)
        // 配置面板
        val photoConfigLayout = binding.createPhotoConfigLayout.root
        // Gestures are disabled and the panel starts hidden, so only the calls in this fragment
        // show or hide it; visibility changes route to the hidden and shown handlers.
        photoConfigSlideUp = SlidePanelBuilder(photoConfigLayout)
            .withListeners(object : SlidePanel.Listener.Visibility, SlidePanel.Listener.Slide {
                override fun onVisibilityChanged(visibility: Int) {
                    if (visibility == View.GONE) {
                        onPhotoConfigHidden()
                    } else {
                        onPhotoConfigShown()
                    }
                }

                override fun onSlide(percent: Float) {
                    // Dims fade as percent grows: 25 gives alpha 0.75 and visible, 100 gives alpha
                    // 0 and hides both dim views.
                    updateConfigDimView(1 - percent / 100, percent < 100f)
                }
            })
            .withStartGravity(Gravity.BOTTOM)
            .withLoggingEnabled(true)
            .withGesturesEnabled(false)
            .withStartState(SlidePanel.State.HIDDEN)
            .build()
        binding.configDimView.setOnClickListener {
            photoConfigSlideUp.hide()
        }
        binding.createPhotoConfigLayout.ivCollapse.setOnClickListener {
            photoConfigSlideUp.hide()
        }
    }

    /**
     * The grid preselects the current ratio; a ratio click also refreshes the label strip through
     * notifyLabelChanged.
     */
    private fun initPictureRatioView(view: SimpleGridView) {
        view.bind(object : SimpleGridView.Adapter<Ratio>(R.layout.item_config_picture_ratio, ratios) {
                override fun bindView(
                    item: Ratio,
                    position: Int,
                    selectedPosition: Int,
                    holder: SimpleGridView.ViewHolder
                ) {
                    holder.setText(R.id.tvRatio, item.label)
                }
            },
            ratios.indexOf(currentRatio),
            object : SimpleGridView.OnItemClickListener<Ratio> {
                override fun onItemClick(item: Ratio, position: Int) {
                    // Each grid click passes its new value together with the other current
                    // settings unchanged.
                    onConfigChanged(item, currentResolution, currentQuantity, currentModeType)
                    notifyLabelChanged()
                }
            })
    }

    private fun initResolutionView(view: SimpleGridView) {
        view.bind(object : SimpleGridView.Adapter<Resolution>(R.layout.item_config_resolution, resolutions) {
                override fun bindView(
                    item: Resolution,
                    position: Int,
                    selectedPosition: Int,
                    holder: SimpleGridView.ViewHolder
                ) {
                    holder.setText(R.id.tvResolution, item.label)
                }
            },
            resolutions.indexOf(currentResolution),
            object : SimpleGridView.OnItemClickListener<Resolution> {
                // A resolution click keeps the current ratio, quantity and mode.
                override fun onItemClick(item: Resolution, position: Int) {
                    onConfigChanged(currentRatio, item, currentQuantity, currentModeType)
                }
            })
    }

    private fun initNumOfGenView(view: SimpleGridView) {
        view.bind(object : SimpleGridView.Adapter<PhotoQuantity>(R.layout.item_config_num_of_gen, quantities) {
                override fun bindView(
                    item: PhotoQuantity,
                    position: Int,
                    selectedPosition: Int,
                    holder: SimpleGridView.ViewHolder
                ) {
                    holder.setText(R.id.tvNum, item.quantity.toString())
                }
            },
            quantities.indexOf(currentQuantity),
            object : SimpleGridView.OnItemClickListener<PhotoQuantity> {
                // A quantity click keeps the current ratio, resolution and mode.
                override fun onItemClick(item: PhotoQuantity, position: Int) {
                    onConfigChanged(currentRatio, currentResolution, item, currentModeType)
                }
            })
    }

    private fun initModeTypeView(view: SimpleRecyclerView) {
        // Without modes the row is hidden and no adapter is bound.
        if (modeTypes.isNullOrEmpty()) {
            setModeViewVisible(false)
            return
        }
        // Preselects the current mode's position, or position 0 when no mode is selected.
        val index =
            currentModeType?.let { modeTypes?.indexOf(it) } ?: 0
        modeTypes?.let {
            view.bind(object :
                SimpleRecyclerView.Adapter<GenerateMode>(R.layout.item_config_mode, it) {
                override fun bindView(
                    item: GenerateMode,
                    position: Int,
                    selectedPosition: Int,
                    holder: SimpleRecyclerView.ViewHolder
                ) {
                    val ivModeIcon = holder.getView<ImageView>(R.id.ivModeIcon)
                    // Glide shows the placeholder drawable while the mode icon loads.
                    Glide.with(requireContext()).load(item.icon)
                        .placeholder(com.melremex.ai.module.res.R.drawable.ic40_logo)
                        .into(ivModeIcon)
                    holder.setText(R.id.tvName, item.label)
                    holder.setText(R.id.tvDesc, item.desc)
                }
            }, index, object : SimpleRecyclerView.OnItemClickListener<GenerateMode> {
                override fun onItemClick(item: GenerateMode, position: Int) {
                    // Scrolls the tapped mode into view before applying it.
                    view.smoothScrollToPosition(position)
                    onConfigChanged(currentRatio, currentResolution, currentQuantity, item)
                }
            })
        }
    }

    /**
     * Horizontal strip of the current settings as labels; its list is filled by setModeViewVisible
     * and notifyLabelChanged.
     */
    private fun initPhotoConfigLabels() {
        val rv = binding.rvPhotoConfigLabels
        rv.layoutManager = LinearLayoutManager(rv.context, RecyclerView.HORIZONTAL, false)
        labelAdapter = object : BindAdapter<PhotoLabel, ItemPhotoConfigLabelBinding>() {
            override fun onBind(binding: ItemPhotoConfigLabelBinding, item: PhotoLabel, position: Int) {
                binding.tvLabel.text = item.label
            }
        }
        rv.adapter = labelAdapter
    }

    /**
     * With no mode selected the visible flag is ignored and the row is always hidden; otherwise
     * visible decides both the row and whether the mode joins the three other labels.
     */
    private fun setModeViewVisible(visible: Boolean) {
        if (currentModeType == null) {
            binding.createPhotoConfigLayout.tvModeType.isVisible = false
            binding.createPhotoConfigLayout.rvModeTypes.isVisible = false
            labelAdapter?.submitList(listOf(currentRatio, currentResolution, currentQuantity))
            // 面板可能尚未创建
            if (::photoConfigSlideUp.isInitialized) {
                photoConfigSlideUp.notifyViewSizeChanged()
            }
        } else {
            binding.createPhotoConfigLayout.tvModeType.isVisible = visible
            binding.createPhotoConfigLayout.rvModeTypes.isVisible = visible
            if (visible) {
                // currentModeType is non-null in this branch, as the outer check shows.
                labelAdapter?.submitList(
                    listOf(
                        currentRatio,
                        currentResolution,
                        currentQuantity,
                        currentModeType!!
                    )
                )
            } else {
                labelAdapter?.submitList(listOf(currentRatio, currentResolution, currentQuantity))
                // Hiding the row changes the panel's content height, so the panel is told its size
                // changed once it exists.
                if (::photoConfigSlideUp.isInitialized) {
                    photoConfigSlideUp.notifyViewSizeChanged()
                }
            }
        }
    }

    /**
     * The mode label is added only on the text tab, matching what createTask sends.
     */
    private fun notifyLabelChanged() {
        val labels =
            arrayListOf<PhotoLabel>(currentRatio, currentResolution, currentQuantity)
        if (binding.rbTextToImage.isChecked) {
            currentModeType?.let { labels.add(it) }
        }
        labelAdapter?.submitList(labels)
    }

    /**
     * Checks run from cheapest to most specific and return at the first difference: prompt, then
     * pixel size and quantity, then, on the reference tab only, origin URL, reference image and
     * strength.
     */
    fun isChanged(): Boolean {
        val backup: CreatePhotoViewModel.BackupData? = viewModel.backup
        if (isNotEquals(backup?.prompt, viewModel.prompt)) {
            return true
        }
        val size =
            RatioSizeMapper.getSize(currentRatio.wRatio, currentRatio.hRatio, currentResolution.format)
        // A missing snapshot always counts as changed.
        if (backup == null || backup.width != size.width || backup.height != size.height || backup.quantity != currentQuantity.quantity) {
            return true
        }
        // The text tab has no reference inputs, so reaching here means nothing changed.
        if (binding.rbTextToImage.isChecked) {
            return false
        }
        if (isNotEquals(backup.originImageUrl, viewModel.originImageUrl)) {
            return true
        }
        val referenceTypeLiveData = viewModel.referenceTypeLiveData.value
        if (isNotEquals(
                backup.referImageUrl as CharSequence?,
                referenceTypeLiveData?.referImageUrl as CharSequence?
            )
        ) {
            return true
        }
        // With no reference value yet, strength is compared against null.
        return backup.strength != referenceTypeLiveData?.strength
    }

    /**
     * Null and empty are treated alike: null vs "" gives false, "a" vs null gives true, "a" vs "a"
     * gives false.
     */
    private fun isNotEquals(o1: CharSequence?, o2: CharSequence?): Boolean {
        return !(o1.isNullOrEmpty() && o2.isNullOrEmpty()) && !TextUtils.equals(o1, o2)
    }

    /**
     * Drives both the config panel's own dim and the activity's shared dim with the same
     * visibility and alpha.
     */
    private fun updateConfigDimView(alpha: Float, show: Boolean) {
        binding.configDimView.isVisible = show
        binding.configDimView.alpha = alpha
        (requireActivity() as CreatePhotoActivity).dimView.isVisible = show
        (requireActivity() as CreatePhotoActivity).dimView.alpha = alpha
    }

    private fun onConfigChanged() {
        onConfigChanged(currentRatio, currentResolution, currentQuantity, currentModeType)
    }

    /**
     * The single place the current settings are assigned; the checked tab decides whether the mode
     * is shown and which credit calculation the view model runs.
     */
    private fun onConfigChanged(ratio: Ratio, resolution: Resolution, quantity: PhotoQuantity, modeType: GenerateMode? = null) {
        currentRatio = ratio
        currentResolution = resolution
        currentQuantity = quantity
        currentModeType = modeType
        if (binding.rbTextToImage.isChecked) {
            setModeViewVisible(true)
            viewModel.calculateTextToImageCredits(currentRatio, currentResolution, currentQuantity, currentModeType)
        } else {
            setModeViewVisible(false)
            viewModel.calculateImageToImageCredits(currentRatio, currentResolution, currentQuantity)
        }
    }

    /**
     * Reads the grid selections back on close and recalculates only if ratio, resolution or
     * quantity differs; the mode is not read here because mode clicks already apply it directly.
     */
    private fun onPhotoConfigHidden() {
        binding.configDimView.isVisible = false
        (requireActivity() as CreatePhotoActivity).dimView.isVisible = false
        val ratio = binding.createPhotoConfigLayout.gvPictureRatio.selectedItem as Ratio
        val resolution = binding.createPhotoConfigLayout.gvResolution.selectedItem as Resolution
        val quantity = binding.createPhotoConfigLayout.gvNumOfGen.selectedItem as PhotoQuantity
        if (ratio != currentRatio || resolution != currentResolution || quantity != currentQuantity) {
            onConfigChanged(ratio, resolution, quantity, currentModeType)
        }
    }

    private fun onPhotoConfigShown() {

    }

    /**
     * Built like the settings panel: hidden at start, no gestures, with its own dim view that
     * closes it when tapped.
     */
    private fun initCreditsDetailsPanel() {
        val layout = binding.creditsDetailsLayout.root
        creditsDetailsSlideUp = SlidePanelBuilder(layout)
            .withListeners(object : SlidePanel.Listener.Visibility, SlidePanel.Listener.Slide {
                override fun onVisibilityChanged(visibility: Int) {
                    if (visibility == View.GONE) {
                        onCreditsDetailsHidden()
                    } else {
                        onCreditsDetailsShown()
                    }
                }

                override fun onSlide(percent: Float) {
                    updateCreditsDimView(1 - percent / 100, percent < 100f)
                }

            })
            .withStartGravity(Gravity.BOTTOM)
            .withLoggingEnabled(true)
            .withGesturesEnabled(false)
            .withStartState(SlidePanel.State.HIDDEN)
            .build()
        binding.detailsDimView.setOnClickListener {
            creditsDetailsSlideUp.hide()
        }
    }

    /**
     * The activity dim is shared, so it is cleared here only if the settings panel is not also
     * open.
     */
    private fun onCreditsDetailsHidden() {
        binding.ivTogglePointsDetails.setImageResource(com.melremex.ai.module.res.R.drawable.ic16_arrow_up)
        binding.detailsDimView.isVisible = false
        if (photoConfigSlideUp.isVisible) return
        (requireActivity() as CreatePhotoActivity).dimView.isVisible = false
    }

    private fun onCreditsDetailsShown() {
        // The arrow points down while the breakdown is open and up once it closes.
        binding.ivTogglePointsDetails.setImageResource(com.melremex.ai.module.res.R.drawable.ic16_arrow_down)
    }

    /**
     * For the same reason the shared dim follows this panel's slide only while the settings panel
     * is closed.
     */
    private fun updateCreditsDimView(alpha: Float, show: Boolean) {
        binding.detailsDimView.isVisible = show
        binding.detailsDimView.alpha = alpha
        if (photoConfigSlideUp.isVisible) return
        (requireActivity() as CreatePhotoActivity).dimView.isVisible = show
        (requireActivity() as CreatePhotoActivity).dimView.alpha = alpha
    }

    /**
     * runCatching turns any exception thrown here into a failed Result, which the caller in
     * initView does not read.
     */
    private fun switchToFragment(targetFragment: Fragment): Result<Unit> = runCatching {
        // Re-checking the tab that is already shown does nothing.
        if (currentFragment == targetFragment) return@runCatching
        val ft = childFragmentManager.q()
        // The previous page, if any, is passed to ft.q before the target is handled.
        currentFragment?.let { ft.q(it) }
        // A target not yet added is passed together with fragContainer; one already added goes
        // through ft.B without a container id.
        if (!targetFragment.isAdded) {
            ft.b(R.id.fragContainer, targetFragment)
        } else {
            ft.B(targetFragment)
        }
        ft.j()
        // Recorded after the last call on ft, so a throw earlier leaves the previous page as
        // current.
        currentFragment = targetFragment
    }
}
