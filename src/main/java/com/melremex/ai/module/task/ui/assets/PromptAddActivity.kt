/*
 * Lets the user type a prompt title and body and asks MyPromptViewModel to create the prompt; in
 * edit mode both fields are pre-filled from the routed item. Route arguments are injected first
 * and then passed to the view model. The title watcher and the body listener both re-run
 * isSaveBtnEnable, so the toolbar save button stays enabled only while both fields hold text. A
 * true create status posts a PromptEvent and then either finishes or routes to the main screen.
 * Leaving with entered text asks for confirmation, and a keyboard-height listener keeps the body
 * field visible until onDestroy unregisters it.
 */
package com.melremex.ai.module.task.ui.assets

import android.view.LayoutInflater
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.melremex.ai.module.common.constants.RouterParams
import com.noober.background.view.BLTextView
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.entity.account.ErrorData
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.offsetStatusBarMargin
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.setDoneActionAndHideKeyboard
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.extensions.toImmersive
import com.melremex.ai.module.common.helper.arouter.mainActivityPath
import com.melremex.ai.module.common.widget.dialog.CommonDialog
import com.melremex.ai.module.common.widget.input.CommonEditTextLayout
import com.melremex.ai.module.res.R
import com.melremex.ai.module.task.databinding.ActivityAddPromptBinding
import com.melremex.ai.module.task.databinding.ViewButtonBinding
import com.melremex.ai.module.task.entity.PromptItem
import com.melremex.ai.module.task.entity.hasChanges
import com.melremex.ai.module.task.ui.assets.event.PromptEvent
import com.melremex.ai.module.task.ui.viewmodel.MyPromptViewModel
import com.ws.libs.utils.KeyboardUtils
import com.ws.libs.utils.getDp
import org.greenrobot.eventbus.EventBus

/**
 * 添加或编辑提示词
 */
@Route(path = "/module_task/add_prompt_activity")
class PromptAddActivity : BaseActivity() {
    private val viewBindingProvider: ViewBindingProvider<ActivityAddPromptBinding> =
        ViewBindingProvider(ActivityAddPromptBinding::class.java)
    private val binding by viewBindingProvider
    private val viewModel by viewModels<MyPromptViewModel>()

    init {
        setViewProvider(viewBindingProvider)
    }

    /**
     * Set by ARouter.inject in initView, so it still holds its default until that call has run.
     */
    @JvmField
    @Autowired(name = "ARG_ENTITY")
    var promptItem: PromptItem? = null

    @JvmField
    @Autowired(name = "ARG_IS_UPDATE")
    var isEditUpdate: Boolean = false

    @JvmField
    @Autowired(name = "ARG_SOURCE")
    var isSourceFromDialog: Boolean = false

    lateinit var saveLayout: ViewButtonBinding

    override fun initView() {
        super.initView()
        ARouter.getInstance().inject(this)
        toImmersive()
        viewModel.setEditUpdate(isEditUpdate)
        viewModel.setPromptItem(promptItem)
        // Inflated without a parent so the toolbar can adopt its root through addRight; tapping it
        // submits the current text.
        saveLayout = ViewButtonBinding.inflate(LayoutInflater.from(this.baseContext), null, false)

        binding.toolbar.run {
            offsetStatusBarMargin()
            addRight(saveLayout.root) {
                createPrompt()
            }
            setOnCloseClick {
                closeActivity()
            }

        }
        binding.rootLayout.onLightClickListener {
            binding.editPromptTitle.clearFocus()
            binding.etCreativityDescLayout.clearEditTextFocus()
        }

        binding.clContentLayout.onLightClickListener {
            binding.editPromptTitle.clearFocus()
            binding.etCreativityDescLayout.clearEditTextFocus()
        }

        binding.editPromptTitle.setDoneActionAndHideKeyboard()

        // Runs on every title change, including the programmatic setText in edit mode, which keeps
        // the counter and the save state in sync with pre-filled text.
        binding.editPromptTitle.addTextChangedListener(PromptTitleWatcher(binding, this))

        binding.editPromptTitle.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.editPromptTitle.setTextColor(getColor(R.color.white))
            } else {
                binding.editPromptTitle.setTextColor(getColor(R.color.textWhiteSecondary))
                KeyboardUtils.hideSoftInput(binding.editPromptTitle)
            }
        }
        binding.etCreativityDescLayout.setOnTextChangedListener(object :
            CommonEditTextLayout.OnTextChangedListener {
            override fun onTextChanged(text: String) {
                isSaveBtnEnable(saveLayout.tvSave)
            }
        })

        if (isEditUpdate) {
            binding.editPromptTitle.setText(promptItem?.name)
            binding.etCreativityDescLayout.setText(promptItem?.prompt ?: "")
            binding.toolbar.setToolsBarTitle(getString(R.string.edit_prompt))
        }

        // Delayed by 100 ms, then focuses the title, puts the cursor after any pre-filled text (0
        // when empty) and opens the keyboard.
        binding.editPromptTitle.postDelayed({
            binding.editPromptTitle.requestFocus()
            binding.editPromptTitle.setSelection(binding.editPromptTitle.text?.length ?: 0)
            KeyboardUtils.showSoftInput(binding.editPromptTitle)
        }, 100)
        // Initial sync, so an empty create screen starts with a disabled save button.
        isSaveBtnEnable(saveLayout.tvSave)

        initKeyboard()

    }

    private fun initKeyboard() {

        // Heights above 100 px count as an open keyboard; any height of 100 or less scrolls the
        // page back to the top.
        KeyboardUtils.registerSoftInputChangedListener(this) { height ->

            // 可以在这里调整布局
            if (height > 100) { // 键盘显示，简单处理
                // 这里可以调整滚动视图或布局
                adjustEditTextPosition(height)
            } else { // 键盘隐藏
                // 恢复布局
                binding.scrollView.smoothScrollTo(0, 0)
            }
        }

    }


    /**
     * Acts only when the body field has focus; post defers measuring until layout. Example: field
     * bottom at 1800 on a 2000 px screen with an 800 px keyboard gives visibleBottom 1200, so the
     * page scrolls by 600 plus 20 dp.
     */
    private fun adjustEditTextPosition(keyboardHeight: Int) {

        // 可选的：也可以找到当前有焦点的EditText并确保它可见
        if (binding.etCreativityDescLayout.isHasFocus()) {
            binding.etCreativityDescLayout.post {
                // 获取EditText在屏幕中的位置
                val location = IntArray(2)
                binding.etCreativityDescLayout.getLocationOnScreen(location)

                val editTextBottom = location[1] + binding.etCreativityDescLayout.height
                val visibleBottom = resources.displayMetrics.heightPixels - keyboardHeight

                if (editTextBottom > visibleBottom) {
                    val scrollOffset = editTextBottom - visibleBottom + getDp(20)
                    binding.scrollView.smoothScrollBy(0, scrollOffset)
                }
            }
        }


    }

    /**
     * Finishes at once when both fields are empty, or in edit mode when there is no item or
     * hasChanges reports no change; otherwise it shows a confirm dialog whose cancel button
     * reopens the keyboard.
     */
    private fun closeActivity() {
        KeyboardUtils.hideSoftInput(this)
        val promptTitle = binding.editPromptTitle?.text.toString()
        val promptDescText = binding.etCreativityDescLayout.getText()
        if (promptTitle.isNotEmpty() || promptDescText.isNotEmpty()) {
            if (isEditUpdate) {
                val item = this.promptItem
                if (item == null || !item.hasChanges(promptTitle, promptDescText)) {
                    finish()
                    return
                }
            }
            val dialog = CommonDialog.create(
                this, getStr(R.string.confirm_exit), getStr(R.string.exit), getStr(
                    R.string.cancel
                ), getStr(R.string.exit_warning)
            )
            dialog.show()
            dialog.setOnNoClickListener {
                dialog.dismiss()
                KeyboardUtils.showSoftInput(this@PromptAddActivity)
            }
            dialog.setOnYesClickListener {
                finish()
            }
        } else {
            finish()
        }

    }

    /**
     * Passes the raw field text; the result arrives through createPromptStatusLiveData, observed
     * in initObserve.
     */
    private fun createPrompt() {


        viewModel.createPrompt(
            binding.editPromptTitle.text.toString(),
            binding.etCreativityDescLayout.getText()
        )
    }


    override fun initObserve() {
        super.initObserve()
        viewModel.codeError.observe(this) { data: ErrorData ->
            showToast(data.message)
        }
        // Only a true status is handled; false or null leaves the screen as it is. The event is
        // posted before either exit path. When not opened from a dialog, the main screen is opened
        // 200 ms later with ACTON_SWITCH_MINE and secondLevelPosition 0, and this branch does not
        // call finish.
        viewModel.createPromptStatusLiveData.observe(this) { status ->
            if (status == true) {
                EventBus.getDefault().post(PromptEvent(status, true))
                KeyboardUtils.hideSoftInput(this@PromptAddActivity)
                if (isSourceFromDialog) {
                    finish()
                } else {
                    binding.editPromptTitle.postDelayed({
                        ARouter.getInstance().build(mainActivityPath)
                            .withInt("action", RouterParams.ACTON_SWITCH_MINE)
                            .withInt("secondLevelPosition", 0)
                            .navigation()
                    }, 200)

                }

            }

        }
    }

    /**
     * Both texts must be non-empty, and whitespace counts as text. The root's clickability and the
     * text colour follow the enabled state.
     */
    fun isSaveBtnEnable(tvSave: BLTextView) {

        tvSave.isEnabled =
            binding.editPromptTitle.text.toString().isNotEmpty() && binding.etCreativityDescLayout.getText().isNotEmpty()
        saveLayout.root.isClickable = tvSave.isEnabled
        if (tvSave.isEnabled) {
            tvSave.setTextColor(getColor(R.color.textWhitePrimary))
        } else {
            tvSave.setTextColor(getColor(R.color.textWhiteQuinary))
        }
    }

    /**
     * Pairs with the registerSoftInputChangedListener call in initKeyboard.
     */
    override fun onDestroy() {
        super.onDestroy()
        KeyboardUtils.unregisterSoftInputChangedListener(window)
    }
}
