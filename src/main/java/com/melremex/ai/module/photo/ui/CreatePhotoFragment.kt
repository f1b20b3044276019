/*
 * Runs a photo-generation screen with two child fragments, text-to-image and reference-to-image,
 * chosen by a radio group, plus two bottom slide panels: one to pick ratio, resolution, quantity
 * and generation mode, one to show credit costs. The chosen values live in the current* fields.
 * Grid and list clicks, closing the config panel, tab switches and reference-type updates all end
 * in onConfigChanged, which stores the values, refreshes the label strip and asks the view model
 * for a new credit cost. initView must set defaults, then apply arguments in initData, then build
 * the panels, because the grids read current* when bound. Task creation is delegated to the
 * checked child, and isChanged compares the current state against the draft built from the
 * arguments.
 */
package com.melremex.ai.module.photo.ui

import android.annotation.SuppressLint
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.melremex.ai.module.common.base.BaseFragment
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.constants.RouterParams
import com.melremex.ai.module.common.entity.FunctionTrackEntry
import com.melremex.ai.module.common.entity.RatioSizeMapper
import com.melremex.ai.module.common.extensions.getIntOrNull
import com.melremex.ai.module.common.extensions.ifNullOrEmpty
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.helper.arouter.getMainActivityPath
import com.melremex.ai.module.common.widget.SimpleGridView
import com.melremex.ai.module.common.widget.SimpleRecyclerView
import com.melremex.ai.module.common.widget.recycler.binding.BindAdapter
import com.melremex.ai.module.common.widget.slide.SlidePanel
import com.melremex.ai.module.common.widget.slide.SlidePanelBuilder
import com.melremex.ai.module.photo.R
import com.melremex.ai.module.photo.databinding.FragmentCreatePhotoBinding
import com.melremex.ai.module.photo.databinding.ItemPhotoConfigLabelBinding
import com.melremex.ai.module.photo.entity.AiPhotoDraft
import com.melremex.ai.module.photo.entity.GenerateMode
import com.melremex.ai.module.photo.entity.PhotoLabel
import com.melremex.ai.module.photo.entity.PhotoQuantity
import com.melremex.ai.module.photo.entity.Ratio
import com.melremex.ai.module.photo.entity.Resolution
import com.melremex.ai.module.photo.ui.viewmodel.CreatePhotoViewModel

class CreatePhotoFragment : BaseFragment() {

    /**
     * Monotonic timestamp taken in initView and passed to whichever child creates the task, so
     * wall-clock changes do not affect it.
     */
    private var enterTime = 0L
    /**
     * The provider instance is also handed to setViewProvider while the delegate is created,
     * during fragment construction.
     */
    private val binding: FragmentCreatePhotoBinding by ViewBindingProvider(FragmentCreatePhotoBinding::class.java).also {
        setViewProvider(it)
    }
    private val viewModel by viewModels<CreatePhotoViewModel>()

    private lateinit var photoConfigSlideUp: SlidePanel

    private var referenceToImageFragment: ReferenceToImageFragment? = null
    private var textToImageFragment: TextToImageFragment? = null
    private var currentFragment: Fragment? = null
    /**
     * LazyThreadSafetyMode.NONE skips locking, so these lists must only be read on the main
     * thread, as every use here is; defaults index resolutions[1] and quantities[3], so those
     * lists need at least two and four entries.
     */
    private val ratios: List<Ratio> by lazy(LazyThreadSafetyMode.NONE) {
        viewModel.getAllRatio()
    }
    private val resolutions by lazy(LazyThreadSafetyMode.NONE) { viewModel.getResolutions(requireContext()) }
    private val quantities by lazy(LazyThreadSafetyMode.NONE) { viewModel.getQuantities() }
    /**
     * Uses the default synchronized lazy and may yield null; every use goes through a safe call.
     */
    private val modeTypes by lazy {
        viewModel.getGenerateModeTypes(requireContext(), "melremex_text_to_image")
    }

    /**
     * Stays null until initPhotoConfigLabels runs, so earlier submitList calls are skipped by the
     * safe call.
     */
    private var labelAdapter: BindAdapter<PhotoLabel, ItemPhotoConfigLabelBinding>? = null


    /**
     * Set in initView before any grid is bound; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var currentRatio: Ratio
    internal lateinit var currentResolution: Resolution
    internal lateinit var currentQuantity: PhotoQuantity
    /**
     * Null when no mode list is available; setModeViewVisible then keeps the mode section hidden
     * and leaves the mode label out.
     */
    private var currentModeType: GenerateMode? = null
    private var parentTaskId: String? = null
    private var taskType: String? = null
    private var trackEntry: FunctionTrackEntry? = null


    private lateinit var creditsDetailsSlideUp: SlidePanel


    /**
     * 初始化积分详情界面
     */
    private fun initCreditsDetailsPanel() {
        // Starts hidden with gestures off, so it only opens through the toggle clicks in initView
        // and closes through hide().
        creditsDetailsSlideUp = SlidePanelBuilder(binding.creditsDetailsLayout.root)
            .withListeners(object : SlidePanel.Listener.Visibility, SlidePanel.Listener.Slide {
                override fun onSlide(percent: Float) {
                    // Slide percent maps to dim alpha: 0 gives alpha 1 and visible, 50 gives 0.5,
                    // 100 gives alpha 0 and hides the dim view.
                    updateCreditsDimView(1 - percent / 100, percent < 100)
                }

                override fun onVisibilityChanged(visibility: Int) {
                    if (visibility == View.GONE) {
                        onCreditsDetailsHidden()
                    } else {
                        onCreditsDetailsShown()
                    }
                }
            })
            .withStartGravity(Gravity.BOTTOM)
            .withLoggingEnabled(true)
            .withGesturesEnabled(false)
            .withStartState(SlidePanel.State.HIDDEN)
            .build()
        // Tapping the panel's own dim area closes it, which then runs onCreditsDetailsHidden
        // through the visibility listener.
        binding.detailsDimView.setOnClickListener {
            creditsDetailsSlideUp.hide()
        }

    }

    /**
     * Flips the arrow back and clears this panel's dim view.
     */
    private fun onCreditsDetailsHidden() {
        binding.ivTogglePointsDetails.setImageResource(com.melremex.ai.module.res.R.drawable.ic16_arrow_up)
        binding.detailsDimView.isGone = true
        // The activity dim view is shared with the config panel, so it is only cleared when that
        // panel is not showing.
        if (!photoConfigSlideUp.isVisible) {
            (requireActivity() as CreatePhotoActivity).dimView.isGone = true
        }
    }

    private fun onCreditsDetailsShown() {
        binding.ivTogglePointsDetails.setImageResource(com.melremex.ai.module.res.R.drawable.ic16_arrow_down)
    }


    /**
     * Picks the child from the checked tab; the reference variant takes no mode type, and a null
     * child means nothing is sent.
     */
    private fun createTask() {
        if (binding.rbTextToImage.isChecked) {
            textToImageFragment?.createTask(
                enterTime,
                currentRatio,
                currentResolution,
                currentQuantity,
                currentModeType
            )
        } else {
            referenceToImageFragment?.createTask(
                enterTime,
                currentRatio,
                currentResolution,
                currentQuantity
            )
        }
    }


    @SuppressLint("SetTextI18n")
    override fun initObserve() {
        super.initObserve()
        // Loading is hidden for any result, but only a non-empty string opens the main activity on
        // its task list with category all.
        viewModel.createTaskLiveData.observe(this) {
            hideLoading()
            if (!it.isNullOrEmpty()) {
                ARouter.getInstance()
                    .build(getMainActivityPath())
                    .withInt("action", RouterParams.ACTON_SWITCH_TASKS)
                    .withInt("category", RouterParams.CATEGORY_ALL)
                    .navigation()
            }
        }
        viewModel.isCreateTaskButtonEnabledLiveData.observe(this) {
            // The pair's first value names a tab, 0 for text and 1 for reference; an update for
            // the unchecked tab is ignored, so (1, true) while text is checked leaves the button
            // alone.
            if ((binding.rbTextToImage.isChecked && it.first == 0) || (binding.rbReferenceToImage.isChecked && it.first == 1)) {
                binding.btnCreateNow.isEnabled = it.second
            }
        }
        viewModel.referenceTypeLiveData.observe(this) {
            // A new reference type changes the image-to-image cost, so the cost is recomputed with
            // the current values.
            onConfigChanged()
        }
        // The summary reads as the usage-details string alone when cost is 0, otherwise with ":
        // cost" appended.
        viewModel.consumeCreditsLiveData.observe(this) {
            binding.tvConsumeDetails.text =
                StringBuilder(getString(com.melremex.ai.module.res.R.string.usage_details)).apply {
                    if (it.cost != 0) {
                        append(": ").append(it.cost)
                    }
                }
            binding.creditsDetailsLayout.tvPhotoConfigLabel.text = it.photoConfigLabel
            // Integer division gives the per-photo cost: cost 40 with quantity 4 shows 10, cost 10
            // with quantity 4 shows 2; quantity must not be 0 or this throws ArithmeticException.
            binding.creditsDetailsLayout.tvPhotoConfig.text =
                (it.cost / currentQuantity.quantity).toString()
            binding.creditsDetailsLayout.tvPhotoNum.text = "x" + currentQuantity.quantity
            binding.creditsDetailsLayout.tvPoints.text = it.cost.toString()
        }
    }

    override fun initView() {
        super.initView()
        // Taken once per view creation and used as the start time for the task request.
        enterTime = SystemClock.elapsedRealtime()
        initFragments()
        // Defaults so the current* fields are set before initData, which replaces them when
        // arguments match.
        currentRatio = ratios[0]
        currentResolution = resolutions[1]
        currentQuantity = quantities[3]
        // Prefers the mode whose version equals the saved text-to-image mode, else the first mode,
        // else null.
        currentModeType =
            modeTypes?.find { it.version == MMKVManger.getTextToImageMode() } ?: modeTypes?.firstOrNull()
        initPhotoConfigLabels()
        // Registered before initData calls check(), so the first tab selection that changes the
        // checked id runs this, adds that child and computes credits.
        binding.rgRedrawType.setOnCheckedChangeListener { group, checkedId ->
            val fragment = when (checkedId) {
                R.id.rbTextToImage -> {
                    textToImageFragment
                }

                else -> {
                    referenceToImageFragment
                }
            }
            // The same listener also recomputes credits, since the two tabs use different cost
            // calculations.
            fragment?.let { switchToFragment(it) }
            onConfigChanged()
        }
        // Must run after initFragments so switching has children to show, and before
        // initPhotoConfigPanel so the grids start on the values from the arguments.
        initData()
        initPhotoConfigPanel()
        initCreditsDetailsPanel()
        (requireActivity() as CreatePhotoActivity).dimView.setOnClickListener {
            if (creditsDetailsSlideUp.isVisible) {
                creditsDetailsSlideUp.hide()
            } else if (photoConfigSlideUp.isVisible) {
                photoConfigSlideUp.hide()
            }
        }
        binding.ivTogglePointsDetails.onLightClickListener {
            // The credit details stay closed until a cost has arrived at least once.
            if (viewModel.consumeCreditsLiveData.value != null) {
                creditsDetailsSlideUp.toggle()
            }
        }
        binding.tvConsumeDetails.onLightClickListener {
            if (viewModel.consumeCreditsLiveData.value != null) {
                creditsDetailsSlideUp.toggle()
            }
        }
        binding.maskView.onLightClickListener {
            // Takes focus before opening the config panel.
            it.requestFocus()
            photoConfigSlideUp.show()
        }
        binding.btnCreateNow.onLightClickListener {
            createTask()
        }
    }

    /**
     * Reads launch arguments, picks the starting tab and config values, and records an
     * AiPhotoDraft as the baseline for isChanged.
     */
    private fun initData() {
        trackEntry = arguments?.getSerializable("ARG_ENTRY") as? FunctionTrackEntry
        parentTaskId = arguments?.getString("ARG_PARENT_TASK_ID")
        taskType = arguments?.getString("ARG_TASK_TYPE")
        val prompt = arguments?.getString("ARG_PROMPT")
        val originImageUrl = arguments?.getString("ARG_ORIGIN_ID")
        val referImageUrl = arguments?.getString("ARG_FILE_ID")
        // Falls back to 4 when the key is absent and is null only when there are no arguments.
        val quantity = arguments?.getInt("ARG_QUANTITY", 4)
        val width = arguments?.getIntOrNull("ARG_WIDTH")
        val height = arguments?.getIntOrNull("ARG_HEIGHT")
        // Falls back to 85 when the key is absent.
        val strength = arguments?.getInt("ARG_STRENGTH", 85)
        val genMode = arguments?.getIntOrNull("ARG_GEN_MODE")
        val imageBuildPosition = arguments?.getIntOrNull("key_image_build_position")
        // The reference tab is chosen when either image string is non-empty or
        // key_image_build_position is 1; otherwise text.
        if (!originImageUrl.isNullOrEmpty() || !referImageUrl.isNullOrEmpty() || imageBuildPosition == 1) {
            binding.rgRedrawType.check(R.id.rbReferenceToImage)
        } else {
            binding.rgRedrawType.check(R.id.rbTextToImage)
        }
        // The ratio label comes from RatioSizeMapper for the given width and height, with
        // ARG_GEN_RATIO passed to ifNullOrEmpty as the alternative.
        val strRatio = RatioSizeMapper.getRatio(width, height).ifNullOrEmpty {
            arguments?.getString("ARG_GEN_RATIO")
        }
        // A label matching no Ratio falls back to the first ratio.
        currentRatio = ratios.firstOrNull { it.label == strRatio } ?: ratios[0]

        val strResolution = RatioSizeMapper.getResolution(width, height).ifNullOrEmpty {
            arguments?.getString("ARG_GEN_RESOLUTION")
        }
        // Matched by format string; no match keeps index 1, the same default as initView.
        currentResolution = resolutions.firstOrNull { it.format == strResolution } ?: resolutions[1]
        // A quantity equal to no entry, or a null quantity, falls back to index 3.
        currentQuantity = quantities.firstOrNull {
            quantity != null && it.quantity == quantity
        } ?: quantities[3]
        // The pixel size from the chosen ratio and resolution is stored in the draft so isChanged
        // can detect a later size change.
        val size = RatioSizeMapper.getSize(currentRatio.wRatio, currentRatio.hRatio, currentResolution.format)
        // The mode tries the version from ARG_GEN_MODE as text, then the saved mode, then the
        // first mode.
        currentModeType = modeTypes?.find { it.version == genMode?.toString() }
                ?: modeTypes?.find { it.version == MMKVManger.getTextToImageMode() }
                        ?: modeTypes?.firstOrNull()
        viewModel.prompt = prompt
        // This snapshot is the baseline isChanged compares against; it is built once here and not
        // updated on later selections.
        viewModel.draft = (
            AiPhotoDraft(
                prompt,
                size.width,
                size.height,
                currentQuantity.quantity,
                originImageUrl,
                referImageUrl,
                strength
            )
        )
    }

    private fun initFragments() {
        //当前页面可能是因为系统资源回收而被重新创建的, 如果存在旧的fragment时没必要实例化新的fragment
        if (childFragmentManager.fragments.isNotEmpty()) {
            // Tags are the class names, matching the tag switchToFragment uses when adding, so
            // restored children are found again.
            textToImageFragment =
                childFragmentManager.findFragmentByTag(TextToImageFragment::class.java.name) as? TextToImageFragment
            referenceToImageFragment =
                childFragmentManager.findFragmentByTag(ReferenceToImageFragment::class.java.name) as? ReferenceToImageFragment
        }
        if (textToImageFragment == null) {
            textToImageFragment = TextToImageFragment.newInstance(arguments)
        }
        if (referenceToImageFragment == null) {
            referenceToImageFragment = ReferenceToImageFragment.newInstance(arguments)
        }
        // On first creation there are no children, so this is null until switchToFragment sets it.
        currentFragment = childFragmentManager.fragments.firstOrNull { !it.isHidden }
    }


    /**
     * Binds the mode list with the current mode preselected, or index 0 when there is none; an
     * empty or null list hides the mode section.
     */
    private fun initModeTypeView(view: SimpleRecyclerView) {
        if (!modeTypes.isNullOrEmpty()) {
            val adapter =
                object : SimpleRecyclerView.Adapter<GenerateMode>(R.layout.item_config_mode, modeTypes!!) {
                    override fun bindView(
                        item: GenerateMode,
                        position: Int,
                        selectedPosition: Int,
                        holder: SimpleRecyclerView.ViewHolder,
                    ) {
                        val ivModeIcon = holder.getView(R.id.ivModeIcon) as ImageView
                        // Loads the mode icon with Glide, showing the logo drawable until it
                        // arrives.
                        Glide.with(requireContext())
                            .load(item.icon)
                            .placeholder(com.melremex.ai.module.res.R.drawable.ic40_logo)
                            .into(ivModeIcon)
                        holder.setText(R.id.tvName, item.label)
                        holder.setText(R.id.tvDesc, item.desc)
                    }

                }
            val selectedIndex =
                currentModeType?.let { modeTypes?.indexOf(it) } ?: 0
            view.bind(adapter, selectedIndex, object : SimpleRecyclerView.OnItemClickListener<GenerateMode> {
                override fun onItemClick(item: GenerateMode, position: Int) {
                    // A mode pick keeps ratio, resolution and quantity and replaces only the mode.
                    onConfigChanged(currentRatio, currentResolution, currentQuantity, item)
                }
            })
        } else {
            setModeViewVisible(false)
        }
    }

    /**
     * Binds the quantity grid with the current quantity preselected; a pick replaces only the
     * quantity.
     */
    private fun initNumOfGenView(view: SimpleGridView) {
        val adapter = object : SimpleGridView.Adapter<PhotoQuantity>(R.layout.item_config_num_of_gen, quantities) {
            override fun bindView(
                item: PhotoQuantity,
                position: Int,
                selectedPosition: Int,
                holder: SimpleGridView.ViewHolder,
            ) {
                holder.setText(R.id.tvName, item.quantity.toString())
            }
        }
        view.bind(
            adapter,
            quantities.indexOf(currentQuantity),
            object : SimpleGridView.OnItemClickListener<PhotoQuantity> {
                override fun onItemClick(item: PhotoQuantity, position: Int) {
                    onConfigChanged(currentRatio, currentResolution, item, currentModeType)
                }
            }
        )
    }

    /**
     * Builds the horizontal label strip summarising the config; its contents come from
     * setModeViewVisible and notifyLabelChanged.
     */
    private fun initPhotoConfigLabels() {
        val rvPhotoConfigLabels = binding.rvPhotoConfigLabels
        rvPhotoConfigLabels.layoutManager = LinearLayoutManager(
            rvPhotoConfigLabels.context,
            RecyclerView.HORIZONTAL,
            false
        )
        labelAdapter = object : BindAdapter<PhotoLabel, ItemPhotoConfigLabelBinding>() {
            override fun onBindView(binding: ItemPhotoConfigLabelBinding, item: PhotoLabel, position: Int) {
                binding.tvLabel.text = item.label
            }
        }
        rvPhotoConfigLabels.adapter = labelAdapter
    }

    /**
     * The grids are bound before the panel is built and read the current* values set by initView
     * and initData.
     */
    private fun initPhotoConfigPanel() {
        initPictureRatioView(binding.createPhotoConfigLayout.gvPictureRatio)
        initResolutionView(binding.createPhotoConfigLayout.gvResolution)
        initNumOfGenView(binding.createPhotoConfigLayout.gvNumOfGen)
        initModeTypeView(binding.createPhotoConfigLayout.rvModeTypes)
        photoConfigSlideUp = SlidePanelBuilder(binding.createPhotoConfigLayout.root)
            .withListeners(object : SlidePanel.Listener.Visibility, SlidePanel.Listener.Slide {
                override fun onSlide(percent: Float) {
                    // Same alpha mapping as the credits panel: percent 0 gives alpha 1, percent
                    // 100 gives alpha 0 and hidden.
                    updateConfigDimView(1 - percent / 100, percent < 100)
                }

                override fun onVisibilityChanged(visibility: Int) {
                    if (visibility == View.GONE) {
                        onPhotoConfigHidden()
                    } else {
                        onPhotoConfigShown()
                    }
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

    private fun onPhotoConfigShown() {
    }

    /**
     * Clears both dim views, then reads each grid's selection; each grid must have a selected item
     * or the !! throws.
     */
    private fun onPhotoConfigHidden() {
        binding.configDimView.isGone = true
        (requireActivity() as CreatePhotoActivity).dimView.isGone = true
        val ratio =
            binding.createPhotoConfigLayout.gvPictureRatio.getSelectedItem<Ratio>()!!
        val resolution =
            (binding.createPhotoConfigLayout.gvResolution.getSelectedItem<Resolution>()!!)
        val numOfGen =
            (binding.createPhotoConfigLayout.gvNumOfGen.getSelectedItem<PhotoQuantity>()!!)
        // Grid clicks already push their choice through onConfigChanged, so the values usually
        // match and nothing is recomputed; the mode is left out because its own clicks update it.
        if (ratio == currentRatio && resolution == currentResolution && numOfGen == currentQuantity) {
            return
        }
        onConfigChanged(ratio, resolution, numOfGen, currentModeType)
    }


    /**
     * Binds the ratio grid with the current ratio preselected, showing each ratio's label.
     */
    private fun initPictureRatioView(view: SimpleGridView) {
        val adapter = object : SimpleGridView.Adapter<Ratio>(R.layout.item_config_picture_ratio, ratios) {
            override fun bindView(
                item: Ratio,
                position: Int,
                selectedPosition: Int,
                holder: SimpleGridView.ViewHolder,
            ) {
                holder.setText(R.id.tvName, item.label)
            }
        }
        view.bind(
            adapter,
            ratios.indexOf(currentRatio),
            object : SimpleGridView.OnItemClickListener<Ratio> {
                override fun onItemClick(item: Ratio, position: Int) {
                    // Ratio changes recalculate credits immediately.
                    onConfigChanged(item, currentResolution, currentQuantity, currentModeType)
                    // Submits the labels again after the change, adding the mode label only on the
                    // text tab.
                    notifyLabelChanged()
                }
            }
        )
    }

    private fun notifyLabelChanged() {
        // With text checked and a mode set this gives four labels; otherwise three.
        val labels = arrayListOf<PhotoLabel>(currentRatio, currentResolution, currentQuantity)
        if (binding.rbTextToImage.isChecked) {
            currentModeType?.let {
                labels.add(it)
            }
        }
        labelAdapter?.submitList(labels)
    }

    /**
     * Binds the resolution grid with the current resolution preselected, showing its format text.
     */
    private fun initResolutionView(view: SimpleGridView) {
        val adapter = object : SimpleGridView.Adapter<Resolution>(R.layout.item_config_resolution, resolutions) {
            override fun bindView(
                item: Resolution,
                position: Int,
                selectedPosition: Int,
                holder: SimpleGridView.ViewHolder,
            ) {
                holder.setText(R.id.tvName, item.format)
            }
        }
        view.bind(
            adapter,
            resolutions.indexOf(currentResolution),
            object : SimpleGridView.OnItemClickListener<Resolution> {
                override fun onItemClick(item: Resolution, position: Int) {
                    onConfigChanged(currentRatio, item, currentQuantity, currentModeType)
                }
            }
        )
    }

    /**
     * Re-runs the calculation with unchanged values, used after a tab switch or reference-type
     * update.
     */
    private fun onConfigChanged() {
        onConfigChanged(currentRatio, currentResolution, currentQuantity, currentModeType)
    }

    /**
     * modeType defaults to null, so a caller that omits it clears the current mode; every call
     * here passes it.
     */
    internal fun onConfigChanged(
        ratio: Ratio,
        resolution: Resolution,
        quantity: PhotoQuantity,
        modeType: GenerateMode? = null,
    ) {
        currentRatio = ratio
        currentResolution = resolution
        currentQuantity = quantity
        currentModeType = modeType
        // The text tab shows the mode section and prices with the mode; the reference tab hides it
        // and prices without it.
        if (binding.rbTextToImage.isChecked) {
            setModeViewVisible(true)
            viewModel.calculateTextToImageCredits(
                currentRatio,
                currentResolution,
                currentQuantity,
                currentModeType
            )
        } else {
            setModeViewVisible(false)
            viewModel.calculateImageToImageCredits(
                currentRatio,
                currentResolution,
                currentQuantity
            )
        }
    }

    /**
     * Shows or hides the mode section and resubmits the label strip to match.
     */
    private fun setModeViewVisible(isVisible: Boolean) {
        // Without a mode the section is hidden whatever isVisible says, and only three labels are
        // shown.
        if (currentModeType == null) {
            binding.createPhotoConfigLayout.tvModeType.isGone = true
            binding.createPhotoConfigLayout.rvModeTypes.isGone = true
            labelAdapter?.submitList(listOf<PhotoLabel>(currentRatio, currentResolution, currentQuantity))
        } else {
            binding.createPhotoConfigLayout.tvModeType.isVisible = isVisible
            binding.createPhotoConfigLayout.rvModeTypes.isVisible = isVisible
            if (isVisible) {
                val labels = listOf<PhotoLabel>(currentRatio, currentResolution, currentQuantity, currentModeType!!)
                labelAdapter?.submitList(labels)
                // This branch returns before the panel size is refreshed.
                return
            } else {
                labelAdapter?.submitList(listOf<PhotoLabel>(currentRatio, currentResolution, currentQuantity))
            }
        }
        // This can run from the radio listener during initData, before initPhotoConfigPanel
        // creates the panel, so the guard avoids touching an uninitialized lateinit.
        if (::photoConfigSlideUp.isInitialized) {
            photoConfigSlideUp.notifyViewSizeChanged()
        }
    }

    /**
     * Reports whether the user changed anything since the draft: prompt first, then size and
     * quantity, then, on the reference tab only, images and strength.
     */
    fun isChanged(): Boolean {
        val originalPrompt = viewModel.draft?.prompt
        if (isNotEquals(originalPrompt, viewModel.prompt)) {
            return true
        }
        // A new ratio or resolution gives a different size from getSize, so width or height no
        // longer matches the draft.
        val size = RatioSizeMapper.getSize(
            currentRatio.wRatio,
            currentRatio.hRatio,
            currentResolution.format
        )
        if (viewModel.draft?.width != size.width) {
            return true
        }
        if (viewModel.draft?.height != size.height) {
            return true
        }
        if (viewModel.draft?.quantity != currentQuantity.quantity) {
            return true
        }
        if (binding.rbTextToImage.isChecked) {
            // On the text tab the image fields do not apply, so matching prompt, size and quantity
            // mean unchanged.
            return false
        }
        if (isNotEquals(viewModel.draft?.originImageUrl, viewModel.originImageUrl)) {
            return true
        }
        val type = viewModel.referenceTypeLiveData.value
        // The reference image and strength come from the latest reference type value, which may be
        // null.
        if (isNotEquals(viewModel.draft?.referImageUrl, type?.referImageUrl)) {
            return true
        }
        // The draft holds the strength read from the arguments, 85 when absent.
        return viewModel.draft?.strength != type?.strength
    }

    /**
     * Null and empty count as equal: null vs "" gives false, "a" vs null gives true, "a" vs "a"
     * gives false.
     */
    private fun isNotEquals(a: CharSequence?, b: CharSequence?) =
        (!TextUtils.isEmpty(a) || !TextUtils.isEmpty(b)) && !TextUtils.equals(a, b)


    private fun updateConfigDimView(alpha: Float, visible: Boolean) {
        // Only updates while the fragment is added and not detached; this fragment's dim view and
        // the activity's get the same alpha and visibility.
        if (isAdded && !isDetached) {
            binding.configDimView.isVisible = visible
            binding.configDimView.alpha = alpha
            (activity as? CreatePhotoActivity)?.let {
                it.dimView.isVisible = visible
                it.dimView.alpha = alpha
            }
        }
    }

    /**
     * Needs photoConfigSlideUp to exist; initView builds it before the credits panel, whose
     * callbacks call this.
     */
    private fun updateCreditsDimView(alpha: Float, visible: Boolean) {
        binding.detailsDimView.isVisible = visible
        binding.detailsDimView.alpha = alpha
        // The activity dim view is left alone while the config panel shows, so the credits panel
        // does not overwrite that panel's dim.
        if (!photoConfigSlideUp.isVisible) {
            (requireActivity() as CreatePhotoActivity).dimView.isVisible = visible
            (requireActivity() as CreatePhotoActivity).dimView.alpha = alpha
        }
    }

    /**
     * runCatching puts any exception from building or committing the transaction into the returned
     * Result, which callers here ignore.
     */
    private fun switchToFragment(newFragment: Fragment) = runCatching {
        if (currentFragment != newFragment) {
            childFragmentManager.beginTransaction().apply {
                if (currentFragment != null) {
                    // The old child is hidden, not removed, so its state stays for when the user
                    // switches back.
                    hide(currentFragment!!)
                }
                if (!newFragment.isAdded) {
                    // Adds on first use with the class name as tag, which initFragments relies on
                    // after recreation; later switches only show it.
                    add(R.id.fragContainer, newFragment, newFragment.javaClass.name)
                } else {
                    show(newFragment)
                }
                commit()
            }
            // Updated right after commit() schedules the transaction, so repeat calls for the same
            // child do nothing.
            currentFragment = newFragment
        }
    }


}
