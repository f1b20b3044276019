/*
 * Collects a text prompt for image generation and starts the generation task, sharing state with
 * the parent fragment through CreatePhotoViewModel. Typing, a template card, the creative-guide
 * result and the my-prompt callback all fill the field through setText. Each of these runs the
 * same text watcher, which updates the counter, the clean button, the create-button state and
 * viewModel.prompt. Templates load behind a veil placeholder that stays until a non-empty list
 * arrives. createTask is invoked from outside: it tracks the click, requires login, checks the
 * task quota through TaskService, then calls viewModel.textToImage. The loading shown there is
 * hidden when createTaskLiveData emits.
 */
package com.melremex.ai.module.photo.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.os.SystemClock
import android.text.InputFilter
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.melremex.ai.module.common.base.BaseFragment
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.entity.CreativeGuideParams
import com.melremex.ai.module.common.entity.FunctionTrackEntry
import com.melremex.ai.module.common.entity.RatioSizeMapper
import com.melremex.ai.module.common.extensions.fixScrollConflict
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.setDoneActionAndHideKeyboard
import com.melremex.ai.module.common.helper.arouter.forwardCreativeGuide
import com.melremex.ai.module.common.helper.arouter.forwardLogin
import com.melremex.ai.module.common.helper.arouter.forwardMyPrompt
import com.melremex.ai.module.common.service.TaskService
import com.melremex.ai.module.common.track.login.LoginEntrance
import com.melremex.ai.module.common.track.putNotNull
import com.melremex.ai.module.common.track.putNotNullAll
import com.melremex.ai.module.common.track.trackParams
import com.melremex.ai.module.common.widget.recycler.diver.space
import com.melremex.ai.module.photo.databinding.FragmentTextToImageBinding
import com.melremex.ai.module.photo.entity.GenerateMode
import com.melremex.ai.module.photo.entity.PhotoQuantity
import com.melremex.ai.module.photo.entity.Ratio
import com.melremex.ai.module.photo.entity.Resolution
import com.melremex.ai.module.photo.track.PhotoTrackManager
import com.melremex.ai.module.photo.ui.adapter.PromptTemplateAdapter
import com.melremex.ai.module.photo.ui.viewmodel.CreatePhotoViewModel
import com.ws.libs.utils.KeyboardUtils
import com.ws.libs.utils.getDp
import kotlin.math.max

class TextToImageFragment: BaseFragment() {

    /**
     * The provider is handed to setViewProvider while the delegate is being built, which happens
     * at construction, before any lifecycle callback reads binding.
     */
    private val binding: FragmentTextToImageBinding by ViewBindingProvider(FragmentTextToImageBinding::class.java).also {
        setViewProvider(it)
    }

    companion object {
        /**
         * Arguments are stored unchanged; initData later reads the ARG_* keys from them.
         */
        fun newInstance(args: Bundle?): TextToImageFragment {
            val fragment = TextToImageFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Scoped to the parent fragment, so the prompt and the create-button state live in a view
     * model shared with the parent and with any other fragment that uses the same scope.
     */
    private val viewModel: CreatePhotoViewModel by viewModels({ requireParentFragment() })
    /**
     * isRefresh marks the refresh cell, which reloads templates; otherwise a tapped template
     * replaces the prompt, and null data is ignored. A missing title is tracked as an empty
     * string.
     */
    private val promptTemplateAdapter: PromptTemplateAdapter = PromptTemplateAdapter { data, isRefresh ->
        if (isRefresh) {
            PhotoTrackManager.trackChangePromptClick("melremex_text_to_image")
            viewModel.getPromptTemplates()
        } else {
            if (data != null) {
                PhotoTrackManager.trackPromptTemplateClick(
                    data.title ?: "",
                    "melremex_text_to_image"
                )
                binding.etCreativityDesc.setText(data.prompt)
            }
        }
    }

    // 埋点相关
    private var trackEntry: FunctionTrackEntry? = null
    /**
     * These tracking fields are null when the matching argument is absent; they are forwarded to
     * textToImage and the tracking calls.
     */
    private var parentTaskId: String? = null
    private var taskType: String? = null
    private var tracingResId: String? = null
    private var tracingOriginId: String? = null

    /**
     * Remembers the previous keyboard state so the inset listener scrolls only on the
     * hidden-to-shown transition, not on every inset dispatch.
     */
    private var lastImeVisible: Boolean = false

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created. A returned prompt is trimmed, and an empty or missing one leaves
     * the field unchanged.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data
            intent?.getStringExtra("ARG_PROMPT")?.trim()?.let {
                if (it.isNotEmpty()){
                    binding.etCreativityDesc.setText(it)
                }
            }
        }
    }

    override fun initObserve() {
        super.initObserve()
        // Any emission, whatever its value, only ends the loading animation started in createTask.
        viewModel.createTaskLiveData.observe(this) {
            // 隐藏加载动画
            hideLoading()
        }

        // A null or empty list keeps the veil visible, so its refresh icon remains the way to
        // retry. Posting the scroll lets the new list be applied before jumping back to the first
        // card.
        viewModel.promptTemplateLiveData.observe(this) { promptTemplates ->
            if (!promptTemplates.isNullOrEmpty()) {
                binding.promptTemplateVeilLayout.root.visibility = View.GONE
                binding.promptTemplateVeilLayout.veilLayout.unVeil()
                binding.rvPromptTemplate.visibility = View.VISIBLE
                promptTemplateAdapter.submitList(promptTemplates)
                binding.rvPromptTemplate.post {
                    binding.rvPromptTemplate.scrollToPosition(0)
                }
            }
        }
        viewModel.getPromptTemplates()
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()

        binding.etCreativityDesc.setDoneActionAndHideKeyboard()

        // 限制输入长度
        binding.etCreativityDesc.filters = arrayOf(InputFilter.LengthFilter(800))
        // For example, 800 characters shows "800/800" and marks the counter selected; the length
        // filter prevents more. The create-button state is posted as a pair whose first value is
        // 0, and emptiness decides the second value.
        binding.etCreativityDesc.doAfterTextChanged { s ->
            val length = s?.length ?: 0
            binding.tvWordsCount.text = "$length/800"
            binding.tvWordsCount.isSelected = length == 800
            val isEnable = !s.isNullOrEmpty()
            binding.ivClean.isEnabled = isEnable
            viewModel.isCreateTaskButtonEnabledLiveData.value = (0 to isEnable)
            viewModel.prompt = s
            scrollToAdjustInput()
        }
        // Losing focus hides the keyboard, which is why the navigation handlers clear focus first.
        binding.etCreativityDesc.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                KeyboardUtils.hideSoftInput(v)
            }
        }
        binding.etCreativityDesc.fixScrollConflict()
        // 键盘弹出时为输入区域留出底部空间
        ViewCompat.setOnApplyWindowInsetsListener(binding.contentLayout) { v, insets ->
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            // Example at density 3: an IME inset of 900px minus a 100px system bar minus 396px
            // (132dp) gives 404px of padding. Results below 48px (16dp) are raised to 16dp, which
            // is also the padding when the keyboard is hidden.
            val bottomPadding = if (imeVisible) {
                val bottomHeight = 132.getDp()
                val padding = imeInsets.bottom - systemBars.bottom - bottomHeight
                max(padding, 16.getDp())
            } else {
                16.getDp()
            }
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottomPadding)
            if (imeVisible && !lastImeVisible) {
                scrollToAdjustInput()
            }
            lastImeVisible = imeVisible
            // Insets are returned unconsumed so child views still receive them.
            insets
        }

        // Sets the initial state here because the text watcher fires only on later changes.
        binding.ivClean.isEnabled = !binding.etCreativityDesc.text.isNullOrEmpty()
        // 初始化提示词模版
        binding.rvPromptTemplate.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.rvPromptTemplate.space(8.getDp())
        binding.rvPromptTemplate.adapter = promptTemplateAdapter

        // The placeholder shows until promptTemplateLiveData delivers a non-empty list.
        binding.promptTemplateVeilLayout.root.visibility = View.VISIBLE
        binding.promptTemplateVeilLayout.veilLayout.veil()

        initClickEvent()
        initData()
        trackPageShow()
    }

    private fun initClickEvent() {
        binding.ivClean.onLightClickListener {
            PhotoTrackManager.trackDeleteBrushClick("melremex_text_to_image")
            // Clearing through setText runs the watcher, which disables this button and the create
            // button.
            binding.etCreativityDesc.setText("")
        }

        binding.tvCreativeWizard.onLightClickListener {
            binding.etCreativityDesc.clearFocus()
            // The current text is sent as the starting prompt; the edited prompt comes back
            // through launcher.
            forwardCreativeGuide(
                requireActivity(),
                launcher,
                CreativeGuideParams(
                    binding.etCreativityDesc.text.toString(),
                    "melremex_text_to_image",
                    "melremex_text_to_image"
                ),
                LoginEntrance.IMAGE_GENERATE_CREATIVE_GUIDE
            )
        }

        binding.tvMyPrompt.onLightClickListener {
            binding.etCreativityDesc.clearFocus()
            // The returned prompt replaces the text only when non-empty.
            forwardMyPrompt(requireActivity(), LoginEntrance.IMAGE_GENERATE_MY_PROMPT_WORDS) {
                if (it.isNotEmpty()) binding.etCreativityDesc.setText(it)
            }
        }

        binding.promptTemplateVeilLayout.ivRefresh.onLightClickListener {
            PhotoTrackManager.trackChangePromptClick("melremex_text_to_image")
            viewModel.getPromptTemplates()
        }
    }

    private fun initData() {
        // A missing entry or one of the wrong type yields null, which turns every tracking method
        // and getTrackData into a no-op.
        trackEntry = arguments?.getSerializable("ARG_ENTRY") as? FunctionTrackEntry
        parentTaskId = arguments?.getString("ARG_PARENT_TASK_ID")
        taskType = arguments?.getString("ARG_TASK_TYPE")
        tracingResId = arguments?.getString("ARG_GEN_ID_RES")
        tracingOriginId = arguments?.getString("ARG_GEN_ID_ORIGIN")
    }

    /**
     * Posted so it runs after layout. It smooth-scrolls so the focused view's bottom plus 44dp
     * comes into view; the scroll view clamps the target to its scroll range.
     */
    private fun scrollToAdjustInput() {
        binding.scrollView.post {
            binding.scrollView.findFocus()?.let {
                val bottom = it.bottom + 44.getDp()
                binding.scrollView.smoothScrollTo(0, bottom)
            }
        }
    }

    private fun trackCreateClick(
        enterTime: Long,
        ratio: Ratio,
        resolution: Resolution,
        quantity: PhotoQuantity,
        modeType: GenerateMode? = null
    ) {
        val trackEntry = trackEntry ?: return
        // Pixel size is derived from the ratio's width and height parts and the resolution format.
        val size = RatioSizeMapper.getSize(ratio.wRatio, ratio.hRatio, resolution.format)
        // durationSeconds uses integer division, so 12,500 ms since enterTime reports 12. modeType
        // maps version "1" to "Pro"; every other value, including null, gets the other label.
        PhotoTrackManager.trackTextToImage(
            prompt = binding.etCreativityDesc.text.toString(),
            ratioType = ratio.label,
            width = size.width,
            height = size.height,
            sourceLabel = viewModel.consumeCreditsLiveData.value?.cost,
            picNum = quantity.quantity,
            durationSeconds = (SystemClock.elapsedRealtime() - enterTime) / 1000,
            source = trackEntry.source,
            functionTab = trackEntry.functionTab,
            functionLayer = trackEntry.functionLayer,
            functionButton = trackEntry.functionButton,
            inspirationCommonParams = trackEntry.inspirationCommonParams,
            taskEntrySource = trackEntry.taskEntrySource,
            forwardTaskType = trackEntry.forwardTaskType,
            modeType = if(modeType?.version == "1") "Pro" else "Trubo"
        )
    }

    /**
     * Sent only after login succeeds, unlike trackCreateClick, which fires on every tap.
     */
    private fun trackCreateTask() {
        val trackEntry = trackEntry ?: return
        PhotoTrackManager.trackTaskRequest(
            tokenNumber = viewModel.consumeCreditsLiveData.value?.cost,
            workflowType =  "melremex_text_to_image",
            source = trackEntry.source,
            functionTab = trackEntry.functionTab,
            functionLayer = trackEntry.functionLayer,
            functionButton = trackEntry.functionButton,
            inspirationCommonParams = trackEntry.inspirationCommonParams,
            taskEntrySource = trackEntry.taskEntrySource,
            forwardTaskType = trackEntry.forwardTaskType
        )
    }

    private fun trackPageShow(){
        val trackEntry = trackEntry ?: return
        PhotoTrackManager.trackFunctionExpose(
            source = trackEntry.source,
            functionTab = trackEntry.functionTab,
            functionLayer = trackEntry.functionLayer,
            functionButton = trackEntry.functionButton,
            inspirationCommonParams = trackEntry.inspirationCommonParams,
            taskEntrySource = trackEntry.taskEntrySource,
            forwardTaskType = trackEntry.forwardTaskType,
            workflowType = "melremex_text_to_image",
            pageName = trackEntry.pageName
        )
    }

    /**
     * Called by the parent with the selected options. The prompt is read inside the callbacks, so
     * it is the text present after login and the quota check, not at the time of the tap.
     */
    fun createTask(
        enterTime: Long,
        ratio: Ratio,
        resolution: Resolution,
        quantity: PhotoQuantity,
        modeType: GenerateMode? = null
    ) {
        // 埋点
        trackCreateClick(enterTime, ratio, resolution, quantity,modeType)
        // 登录
        forwardLogin(requireActivity(), LoginEntrance.IMAGE_GENERATE_NOW) {
            // 埋点 - 任务请求
            trackCreateTask()
            // 显示加载动画
            showLoading()
            // The task service is looked up by route and cast; if the cast fails, the quota check
            // and generation are skipped.
            ARouter.getInstance().build("/module_task/task_service").navigation().let {
                (it as? TaskService)
            }?.checkTaskCountAndTriggerPurchase(
                this@TextToImageFragment,
                "melremex_img_ref2img_android",
            ) {
                // Runs only when the quota check allows it; the result arrives through
                // createTaskLiveData.
                viewModel.textToImage(
                    binding.etCreativityDesc.text.toString(),
                    ratio,
                    resolution,
                    quantity,
                    modeType,
                    parentTaskId = parentTaskId,
                    tracingResId = tracingResId,
                    tracingOriginId = tracingOriginId,
                    getTrackData(),
                )
            }
        }
    }

    /**
     * When shown again, the field reloads the prompt from the shared view model; the watcher then
     * writes it back and refreshes the button state.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            binding.etCreativityDesc.setText(viewModel.prompt)
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-applies the shared prompt on every resume, so changes made elsewhere through the view
        // model appear here.
        binding.etCreativityDesc.setText(viewModel.prompt)
    }

    /**
     * Null when there is no entry; null fields are omitted, and the inspiration parameters are
     * merged in last.
     */
    private fun getTrackData(): Map<String, Any>? {
        return trackEntry?.let {
            trackParams("source", it.source)
                .putNotNull("page_name", it.pageName)
                .putNotNull("function_tab", it.functionTab)
                .putNotNull("function_layer", it.functionLayer)
                .putNotNull("function_button", it.functionButton)
                .putNotNull("task_entry_source", it.taskEntrySource)
                .putNotNull("forward_task_type", it.forwardTaskType)
                .putNotNullAll(it.inspirationCommonParams)
        }
    }
}
