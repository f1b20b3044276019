/*
 * Runs a chat screen that helps write a prompt: it loads paged conversation history, lets the user
 * type text and attach up to two uploaded reference images, streams the assistant's reply, and
 * returns a chosen reply to the caller. initView reads the launch params, sets up the list,
 * keyboard and clicks, and asks the view model for the first history page; the listEntityLiveData
 * observer turns each page into rows. sendText adds a user row plus an assistant placeholder, then
 * viewModel.chat feeds chunks to onResultSuccess or an error to onResultError, and both rewrite
 * only the last row of the list. Shared state ties these paths together: gptResult accumulates
 * streamed text, the two file ids and uploading flags gate sending, and isAddFromLoad tells the
 * adapter data observer to skip one auto-scroll after history is prepended.
 */
package com.melremex.ai.module.creative.guide

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.entity.ChatMessageEntity
import com.melremex.ai.module.common.entity.CreativeGuideParams
import com.melremex.ai.module.common.entity.ModalContentEntity
import com.melremex.ai.module.common.entity.ModalFileEntity
import com.melremex.ai.module.common.entity.ReferFilesEntity
import com.melremex.ai.module.common.extensions.offsetStatusBarMargin
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.extensions.getApp
import com.melremex.ai.module.common.extensions.hasNetwork
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.setTextWithSelection
import com.melremex.ai.module.common.extensions.setDoneActionAndHideKeyboard
import com.melremex.ai.module.common.extensions.toImmersive
import com.melremex.ai.module.common.glide.CloudStorageUrl
import com.melremex.ai.module.common.upload.CommonMediaUploadHelper
import com.melremex.ai.module.common.upload.UploadTrackData
import com.melremex.ai.module.common.upload.delegate.PhotoUploadDelegate
import com.melremex.ai.module.common.widget.recycler.diver.space
import com.melremex.ai.module.creative.guide.adapter.CreativeGuideAdapter
import com.melremex.ai.module.creative.guide.databinding.ActivityCreativeGuideBinding
import com.melremex.ai.module.creative.guide.track.CreativeGuideTrackManager
import com.melremex.ai.module.creative.guide.wm.AIScriptV2ViewModel
import com.melremex.ai.module.res.R as ResR
import com.ws.libs.utils.KeyboardUtils
import com.ws.libs.utils.ScreenUtils
import com.ws.libs.utils.getDp

@Route(path = "/module_creative_guide/creative_guide_activity")
class CreativeGuideActivity : BaseActivity() {

    /**
     * The provider is handed to setViewProvider as soon as the property is created, before any
     * lifecycle callback reads binding.
     */
    private val binding by ViewBindingProvider(ActivityCreativeGuideBinding::class.java).also { setViewProvider(it) }

    private var creativeGuideParams: CreativeGuideParams? = null

    /**
     * Set just before history rows are prepended, so the data observer in initRv skips
     * auto-scrolling for that one insert; the observer or sendText clears it.
     */
    private var isAddFromLoad = false

    // 文件id
    private var firstPhotoFileId: String? = null
    /**
     * Uploaded file ids for the two image slots, filled from the launch params or an upload result
     * and cleared by a delete or after a send; a non-null id makes the slot count as occupied.
     */
    private var secondPhotoFileId: String? = null

    // 是否正在上传中
    private var firstPhotoUploading = false
    /**
     * While either flag is true, sendText refuses to send and the send icon stays in its inactive
     * state.
     */
    private var secondPhotoUploading = false

    // 累积的生成结果
    private var gptResult: String = ""

    /**
     * initParams may overwrite this from the params; the adapter is lazy and first touched in
     * initRv, which runs after initParams, so it receives the final code.
     */
    private var pageCode = "melremex_image_to_video"

    /**
     * Created without synchronization, so it must only be initialized from the main thread.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        CreativeGuideAdapter(this@CreativeGuideActivity, pageCode)
    }

    private val viewModel: AIScriptV2ViewModel by viewModels()

    private fun clearGptResult() {
        gptResult = ""
    }

    /**
     * Splits out the text between the first "<think>" and the following "</think>"; anything
     * before the start tag is dropped. "a<think>x</think>y" gives ("x","y"), "hello" gives
     * (null,"hello"), and "<think>x" (end tag not streamed yet) gives ("x", null), so the reply
     * body stays empty while reasoning arrives.
     */
    private fun extractThinkAndRest(input: String): Pair<String?, String?> {
        val startTag = "<think>"
        val endTag = "</think>"
        val startIndex = input.indexOf(startTag)
        if (startIndex == -1) return null to input
        val afterStart = input.substring(startIndex + startTag.length)
        val endIndex = afterStart.indexOf(endTag)
        if (endIndex == -1) return afterStart to null
        val content = afterStart.substring(0, endIndex)
        val rest = afterStart.substring(endIndex + endTag.length)
        return content to rest
    }

    /**
     * 处理停止事件
     */
    private fun handleStop() {
        // Stops the stream first, then marks the newest row still in status 1 (the placeholder) as
        // status 2, which makes later chunks stop updating it, because onResultSuccess only writes
        // to rows in status 1 or 4.
        viewModel.stop()
        val lastLoadingItem =
            adapter.currentList.findLast { it.itemType == 1 && it.status == 1 }
        lastLoadingItem?.let {
            it.status = 2
            adapter.notifyItemChanged(adapter.currentList.size - 1)
        }
    }

    override fun initObserve() {
        super.initObserve()
        // isGenerating switches the send button between the stop icon and the send icons.
        viewModel.isGenerating.observe(this) {
            // 更新按钮状态
            updateSendBtnState()
        }
        // A null entity means the request failed; a toast appears only when nothing is shown yet,
        // otherwise the existing rows stay and the refresh spinner is still finished below.
        viewModel.listEntityLiveData.observe(this) { sessionListEntity ->
            if (sessionListEntity == null && adapter.currentList.isEmpty()) {
                // 接口报错且列表为空时提示
                ResR.string.network_unavailable.showToast()
                return@observe
            }
            // Messages from every session are flattened into one list; role "user" becomes a type
            // 0 row and any other role a type 1 (assistant) row, with the reasoning section
            // collapsed.
            val list = sessionListEntity?.sessionList?.flatMap { it.messageList }?.apply {
                forEach {
                    if (it.role == "user") {
                        // 用户
                        it.itemType = 0
                    } else {
                        // 助手
                        it.itemType = 1
                    }
                    it.isDeepThinkCollapse = true
                }
            }
            val nextCursorId = sessionListEntity?.nextCursorId
            // A null or 0 cursor means the response has no further page; only then is the intro
            // message appended, and after the reversal below it sits at the very top above the
            // oldest message.
            val isFirstPage = nextCursorId == null || nextCursorId == 0L

            // 手动合并数据
            val combinedList = mutableListOf<ChatMessageEntity>()
            if (list != null) {
                combinedList.addAll(list)
                if (isFirstPage) {
                    combinedList.add(
                        ChatMessageEntity(
                            content = getString(ResR.string.prompt_helper_intro),
                            status = 3,
                            itemType = 1,
                            canApply = true,
                        )
                    )
                }
            } else if(adapter.currentList.isEmpty()) {
                // A failed or empty load on an empty screen still shows the intro message so the
                // list is never blank.
                combinedList.add(
                    ChatMessageEntity(
                        content = getString(ResR.string.prompt_helper_intro),
                        status = 3,
                        itemType = 1,
                        canApply = true,
                    )
                )
            }
            // The page is reversed so rows read oldest to newest; the first load replaces the
            // list, while later pages are inserted at index 0 with isAddFromLoad set so the view
            // does not jump to the bottom.
            if (adapter.currentList.isEmpty()) {
                adapter.submitList(combinedList.reversed())
            } else {
                if (combinedList.isNotEmpty()) {
                    isAddFromLoad = true
                    adapter.addItems(0, combinedList.reversed())
                }
            }
            // Always ends the pull-to-refresh spinner, whatever the load returned.
            binding.refreshLayout.finishRefresh()
        }
    }

    override fun initView() {
        super.initView()
        // A missing extra or one of another type leaves creativeGuideParams null, and initParams
        // then does nothing.
        val params = intent.getSerializableExtra("ARG_ENTITY")
        creativeGuideParams = params as? CreativeGuideParams
        binding.ivBack.offsetStatusBarMargin()
        // 控制发送按钮状态
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateSendBtnState()
            }
        })
        // 支持点击收起键盘
        binding.etInput.setDoneActionAndHideKeyboard()
        initParams()
        initRv()
        initKeyboard()
        initClick()
        // true marks the first page request; pull-to-refresh in initRv requests further pages with
        // false.
        viewModel.getSessionList(true, pageCode)
        // Delayed by 500 ms so the keyboard opens after the window and layout are ready.
        baseHandler.postDelayed({
            KeyboardUtils.showSoftInput(binding.etInput)
        }, 500)
        toImmersive(navigationBarColor = ResR.color.backgroundSheet)

        CreativeGuideTrackManager.trackCreativeExpose(creativeGuideParams?.page_name)
    }

    /**
     * Removes the listener registered in initKeyboard.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 反注册键盘监听
        KeyboardUtils.unregisterSoftInputChangedListener(window)
    }

    /**
     * Hiding the keyboard can throw here; the exception is only printed so pausing continues.
     */
    override fun onPause() {
        super.onPause()
        try {
            KeyboardUtils.hideSoftInput(binding.etInput)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initClick() {
        with(binding) {
            ivBack.onLightClickListener { finish() }
            ivSend.onLightClickListener { sendText() }
            // Empties slot one entirely, including a pending upload flag, so a late upload result
            // for it sees no loading state.
            ivFirstDelete.onLightClickListener {
                // 删除按钮
                firstPhotoFileId = null
                firstPhotoUploading = false
                ivFirstPhoto.isVisible = false
                loadingViewFirstPhoto.hide()
                ivFirstDelete.isVisible = false
                ivFirstPhoto.setImageDrawable(null)
                updatePhotoNum()
            }
            ivSecondDelete.onLightClickListener {
                // 删除按钮
                secondPhotoFileId = null
                secondPhotoUploading = false
                ivSecondPhoto.isVisible = false
                loadingViewSecondPhoto.hide()
                ivSecondDelete.isVisible = false
                ivSecondPhoto.setImageDrawable(null)
                updatePhotoNum()
            }

            // Both this entry and the input icon start the same upload, which picks the first free
            // slot.
            viewAddPhoto.onLightClickListener {
                // 点击添加按钮
                uploadPhoto()
            }

            ivInputIcon.onLightClickListener {
                // 点击输入框图标
                uploadPhoto()
            }
        }
    }

    /**
     * 键盘弹出的监听
     */
    private fun initKeyboard() {
        // Remembered across callbacks so updateUIByKeyboard runs only when visibility actually
        // flips, not on every height change.
        var isKeyboardVisible = false
        val screenHeight = ScreenUtils.getScreenHeight(getApp())
        KeyboardUtils.registerSoftInputChangedListener(
            this,
            object : KeyboardUtils.OnSoftInputChangedListener {
                override fun onSoftInputChanged(height: Int) {
                    if (height > 0) {
                        // 使用post确保在布局更新后再滚动
                        scrollToBottom()
                    }

                    // 只要键盘高度超过屏幕高度的15%就认为可见
                    val keyboardCurVisible = height > screenHeight * 0.15
                    // For a 2400 px screen the threshold is 360 px, so a 300 px report counts as
                    // hidden and a 900 px one as visible.
                    if (keyboardCurVisible != isKeyboardVisible) {
                        isKeyboardVisible = keyboardCurVisible
                        updateUIByKeyboard(keyboardCurVisible)
                    }
                }
            }
        )
        KeyboardUtils.fixAndroidBug5497(this)
    }

    /**
     * Prefills the prompt, page code and up to two reference images from the launch params, then
     * sets the input bar to its keyboard-hidden state; nothing happens without params.
     */
    private fun initParams() {
        with(binding) {
            creativeGuideParams?.run {
                if (!prompt.isNullOrEmpty()) {
                    etInput.setTextWithSelection(creativeGuideParams?.prompt, creativeGuideParams?.prompt?.length)
                }
                pageCode = page_code ?: "melremex_image_to_video"
                // getOrNull leaves a slot empty when fewer than two files are given; any extra
                // files are ignored.
                firstPhotoFileId = refer_files?.getOrNull(0)?.file_id
                secondPhotoFileId = refer_files?.getOrNull(1)?.file_id
                firstPhotoFileId?.let { fileId ->
                    Glide.with(this@CreativeGuideActivity)
                        .load(CloudStorageUrl(fileId, false))
                        .into(ivFirstPhoto)
                    ivFirstPhoto.isVisible = true
                    loadingViewFirstPhoto.hide()
                    ivFirstDelete.isVisible = true
                }
                secondPhotoFileId?.let { fileId ->
                    Glide.with(this@CreativeGuideActivity)
                        .load(CloudStorageUrl(fileId, false))
                        .into(ivSecondPhoto)
                    ivSecondPhoto.isVisible = true
                    loadingViewSecondPhoto.hide()
                    ivSecondDelete.isVisible = true
                }
                updateUIByKeyboard(false)
            }
        }
    }

    private fun initRv() {
        with(binding) {
            rv.space(8.getDp())
            // With no item animator, rows changed during streaming are rebound in place without
            // change animations.
            rv.itemAnimator = null
            val layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this@CreativeGuideActivity)
            rv.layoutManager = layoutManager
            // Every insertion scrolls to the bottom, except the one insertion that follows a
            // history prepend.
            adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    if (isAddFromLoad) {
                        isAddFromLoad = false
                        return
                    }
                    scrollToBottom()
                }
            })
            rv.adapter = adapter
            // Posted so the height is read after the first layout pass has measured the list.
            binding.rv.post {
                adapter.setRvHeight(binding.rv.measuredHeight)
            }
            // Returns the trimmed reply as ARG_PROMPT; when the box is checked and lastItem
            // carries images, their file ids are also returned as a String array under ARG_ENTITY.
            adapter.setOnApplyClick { item, lastItem, isCheck ->
                CreativeGuideTrackManager.trackApplyPrompt(isCheck, creativeGuideParams?.page_name)
                val finalText = item.content?.trim()
                val intent = Intent()
                intent.putExtra("ARG_PROMPT", finalText)
                // 只传参考图
                if (isCheck && lastItem?.modalContent != null) {
                    intent.putExtra(
                        "ARG_ENTITY",
                        lastItem.modalContent?.content?.mapNotNull { it.fileId }?.toTypedArray()
                    )
                }
                setResult(RESULT_OK, intent)
                finish()
            }
            // A retry resends the user message and images in the row above the failed reply.
            adapter.setOnRetryClick { position: Int, _: ChatMessageEntity ->
                val userItem = adapter.currentList.getOrNull(position - 1)
                viewModel.chat(
                    userItem?.content?.trim().orEmpty(), pageCode,
                    userItem?.modalContent?.content?.mapNotNull { it.fileId }
                        ?.map { ReferFilesEntity(it) }.orEmpty().toMutableList(),
                    onResult = { result, isFinish ->
                        // 成功
                        onResultSuccess(result, isFinish)
                    },
                    onError = { errorCode ->
                        // 不合规的情况，也是接口错误的情况
                        onResultError(errorCode)
                    })
                // Puts the failed row back into loading status 1; the streamed callbacks write to
                // the last row of the list, not to this position.
                adapter.currentList[position].status = 1
                adapter.notifyItemChanged(position)
            }
            // Copies the trimmed text as plain text with no label; a row without content is only
            // redrawn.
            adapter.setOnCopyClick { position: Int, item: ChatMessageEntity ->
                // 复制内容
                adapter.notifyItemChanged(position)
                val context = this@CreativeGuideActivity
                item.content?.let {
                    val clipboard = context.getSystemService(CLIPBOARD_SERVICE) as? ClipboardManager
                    val clip = ClipData.newPlainText(null, it.trim())
                    clipboard?.setPrimaryClip(clip)
                    ResR.string.copy_success.showToast()
                }
            }
            // Toggles the reasoning section of that row and redraws only that row.
            adapter.setOnDeepThinkArrowClick { position: Int, item: ChatMessageEntity ->
                adapter.currentList[position].isDeepThinkCollapse = !item.isDeepThinkCollapse
                adapter.notifyItemChanged(position)
            }
            // Loading at the bottom stays off; older history is fetched by pull-to-refresh, which
            // asks for the next page with false.
            refreshLayout.setEnableAutoLoadMore(true)
            refreshLayout.setEnableLoadMore(false)
            refreshLayout.setOnRefreshListener {
                viewModel.getSessionList(false, pageCode)
            }
        }
    }

    /**
     * A last row in status 1 or 4 turns into an error row showing errorCode with status 4;
     * otherwise a new error row is appended. The accumulator is cleared so a later stream starts
     * fresh.
     */
    private fun onResultError(errorCode: String) {
        val lastItem = adapter.currentList.getOrNull(adapter.currentList.size - 1)
        val status = lastItem?.status
        if (status == 1 || status == 4) {
            lastItem.itemType = 1
            lastItem.content = errorCode
            lastItem.status = 4
        } else {
            adapter.addItems(
                mutableListOf(
                    ChatMessageEntity(
                        content = errorCode,
                        status = 4,
                        itemType = 1
                    )
                )
            )
        }
        notifyItemRangeChanged()
        clearGptResult()
    }

    /**
     * Handles one streamed callback. A non-final chunk is appended to gptResult and the whole text
     * is split again into reasoning and reply for the last row, but only while that row is in
     * status 1 or 4, so a stopped row (2) is no longer changed.
     */
    private fun onResultSuccess(result: String, isFinish: Boolean) {
        val lastItem = adapter.currentList.getOrNull(adapter.currentList.size - 1)
        val status = lastItem?.status
        // The final callback stops generation, marks the row done (status 3), applies the final
        // split with reasoning collapsed, and clears the accumulator.
        if (isFinish) {
            viewModel.isGenerating.value = false
            val originText = gptResult
            if (status == 1 || status == 4) {
                lastItem.itemType = 1
                lastItem.content = originText
                lastItem.originText = false
                lastItem.status = 3
                val (think, rest) = extractThinkAndRest(gptResult)
                lastItem.reasonContent = think.orEmpty()
                lastItem.content = rest.orEmpty()
                lastItem.isDeepThinkCollapse = true
            }
            clearGptResult()
        } else {
            // Chunks "<think>ok" and then "</think>Hi" leave reasoning "ok" with empty reply after
            // the first, and reasoning "ok" with reply "Hi" after the second.
            gptResult += result
            // Turns the two-character sequence backslash plus n into a real newline; the whole
            // accumulated text is scanned each time, so a sequence split across two chunks is
            // converted once both have arrived.
            gptResult = gptResult.replace("\\n", "\n")
            // A lone space is discarded so the reply does not start with a blank.
            if (gptResult == " ") {
                gptResult = ""
            }
            if (status == 1 || status == 4) {
                val (think, rest) = extractThinkAndRest(gptResult)
                lastItem.reasonContent = think.orEmpty()
                lastItem.content = rest.orEmpty()
            }
        }
        notifyItemRangeChanged()
    }

    /**
     * Redraws the visible rows plus up to three rows above them. First 5 and last 9 give start 2
     * and count 8; first 2 gives start 0; first 0 or 1 is kept. If the layout manager cast fails,
     * the whole list is redrawn.
     */
    private fun notifyItemRangeChanged() {
        try {
            // 获取Adapter当前被显示的item项的position，然后进行刷新
            val layoutManager = binding.rv.layoutManager as LinearLayoutManager
            var firstPosition = layoutManager.findFirstVisibleItemPosition()
            val lastPosition = layoutManager.findLastVisibleItemPosition()
            if (firstPosition != RecyclerView.NO_POSITION && lastPosition != RecyclerView.NO_POSITION) {
                if (firstPosition > 2) {
                    firstPosition -= 3
                } else if (firstPosition == 2) {
                    firstPosition = 0
                }
                adapter.notifyItemRangeChanged(firstPosition, lastPosition - firstPosition + 1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Posted so the jump happens after pending layout, aligning the last row with the top edge of
     * the list at offset 0.
     */
    private fun scrollToBottom() {
        binding.rv.post {
            try {
                (binding.rv.layoutManager as androidx.recyclerview.widget.LinearLayoutManager).scrollToPositionWithOffset(
                    adapter.itemCount - 1,
                    0
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Clears isAddFromLoad and the accumulator, and needs a network connection. While a reply is
     * generating, the same button stops it.
     */
    private fun sendText() {
        isAddFromLoad = false
        clearGptResult()
        if (!hasNetwork()) {
            ResR.string.network_unavailable.showToast()
            return
        }
        if (viewModel.isGenerating.value == true) {
            // 如果正在发送就停止
            handleStop()
        } else {
            // 创建用户消息
            val text = binding.etInput.text.toString().trim()
            // Sending needs non-blank trimmed text and no upload in progress.
            if (text.isNullOrEmpty() || firstPhotoUploading || secondPhotoUploading) {
                // 不能为空
                return
            }
            KeyboardUtils.hideSoftInput(binding.etInput)
            binding.etInput.setText("")
            val userMessage = ChatMessageEntity(
                role = "user",
                content = text,
                itemType = 0
            )
            // Builds the image payload for the user row with slot one before slot two; it stays
            // null when neither slot has a file id.
            var modalContent: ModalContentEntity? = firstPhotoFileId?.let {
                ModalContentEntity(mutableListOf(ModalFileEntity(it)))
            }
            secondPhotoFileId?.let {
                if (modalContent == null) {
                    modalContent = ModalContentEntity(mutableListOf(ModalFileEntity(it)))
                } else {
                    modalContent?.content?.add(ModalFileEntity(it))
                }
            }
            userMessage.modalContent = modalContent

            // 添加用户消息
            adapter.addItems(mutableListOf(userMessage))
            // 添加助手消息占位
            adapter.addItems(
                mutableListOf(
                    ChatMessageEntity(
                        content = "",
                        role = "assistant",
                        status = 1,
                        itemType = 1,
                        canApply = false
                    )
                )
            )
            // The same file ids, in the same order, go to the chat request; the placeholder added
            // above, in status 1, is the row the callbacks fill.
            val refers = mutableListOf<ReferFilesEntity>()
            firstPhotoFileId?.let {
                refers.add(ReferFilesEntity(it))
            }
            secondPhotoFileId?.let {
                refers.add(ReferFilesEntity(it))
            }
            viewModel.chat(
                text, pageCode, refers,
                onResult = { result, isFinish ->
                    // 成功
                    onResultSuccess(result, isFinish)
                },
                onError = { errorCode ->
                    // 不合规的情况，也是接口错误的情况
                    onResultError(errorCode)
                })
            // Both slots are reset after the request starts, so the next message begins without
            // images; the sent ids remain in the user row's modal content.
            firstPhotoFileId = null
            secondPhotoFileId = null
            binding.ivFirstPhoto.isVisible = false
            binding.loadingViewFirstPhoto.hide()
            binding.ivFirstDelete.isVisible = false
            binding.ivSecondPhoto.isVisible = false
            binding.loadingViewSecondPhoto.hide()
            binding.ivSecondDelete.isVisible = false
            binding.ivFirstPhoto.setImageDrawable(null)
            binding.ivSecondPhoto.setImageDrawable(null)
            updatePhotoNum()
            notifyItemRangeChanged()
        }
    }

    /**
     * With the keyboard open, the input icon and tips are hidden. With it closed, the tips show,
     * and an empty bar with no images and no text shows only the input icon; otherwise the add
     * entry follows the photo count.
     */
    private fun updateUIByKeyboard(isKeyboardShow: Boolean) {
        with(binding) {
            if (isKeyboardShow) {
                // 键盘打开
                etInput.isCursorVisible = true
                ivInputIcon.isVisible = false
                tvTips.isVisible = false
                updatePhotoNum()
            } else {
                // 键盘关闭
                etInput.isCursorVisible = false
                tvTips.isVisible = true
                if (!ivFirstPhoto.isVisible && !ivSecondPhoto.isVisible && etInput.text.isNullOrEmpty()) {
                    groupAddPhoto.isVisible = false
                    ivInputIcon.isVisible = true
                } else {
                    updatePhotoNum()
                    ivInputIcon.isVisible = false
                }
            }
        }
    }

    /**
     * A slot counts as taken when its image view is visible, which includes an upload in progress,
     * or when it has a file id. The add entry is hidden only when both slots are taken.
     */
    private fun updatePhotoNum() {
        with(binding) {
            val refer1 = ivFirstPhoto.isVisible || !firstPhotoFileId.isNullOrEmpty()
            val refer2 = ivSecondPhoto.isVisible || !secondPhotoFileId.isNullOrEmpty()
            // 两张图都已占用时隐藏添加入口
            groupAddPhoto.isVisible = !(refer1 && refer2)
        }
    }
    /**
     * The stop icon wins while generating; otherwise the send icon is active only with non-empty
     * text and no upload in progress.
     */
    private fun updateSendBtnState() {
        with(binding) {
            if (viewModel.isGenerating.value == true) {
                ivSend.setImageResource(R.drawable.selector_creative_gudie_send_stop)
            } else {
                if (etInput.text?.isNotEmpty() != true || firstPhotoUploading || secondPhotoUploading) {
                    ivSend.setImageResource(ResR.drawable.ic32_send_normal)
                } else {
                    ivSend.setImageResource(ResR.drawable.ic32_send_active)
                }
            }
        }
    }

    /**
     * The target slot is fixed when the upload is started: slot one if its image is hidden, else
     * slot two. onStartUpload shows that slot loading and blocks sending, and onUploadResult
     * clears the flag and either shows the image with its delete button or removes the slot.
     */
    private fun uploadPhoto() {
        val isFirstPhoto = !binding.ivFirstPhoto.isVisible
        val uploadTrackData = UploadTrackData("creative_guide")

        // 使用统一的图片上传委托
        val delegate = PhotoUploadDelegate()

        CommonMediaUploadHelper(
            this@CreativeGuideActivity,
            uploadTrackData,
            false,
            delegate,
            onStartUpload = { filePath, job, jobId ->
                // 开始上传
                if (isFirstPhoto) {
                    // 上传新的图片
                    firstPhotoUploading = true
                    binding.ivFirstPhoto.isVisible = true
                    binding.loadingViewFirstPhoto.show()
                    binding.ivFirstDelete.isVisible = false
                } else {
                    // 上传新的图片
                    secondPhotoUploading = true
                    binding.ivSecondPhoto.isVisible = true
                    binding.loadingViewSecondPhoto.show()
                    binding.ivSecondDelete.isVisible = false
                }
                updateUIByKeyboard(KeyboardUtils.isSoftInputVisible(this))
                // 更新添加图片入口
                updatePhotoNum()
                updateSendBtnState()
            },
            onUploadResult = {
                if (isFirstPhoto) {
                    firstPhotoUploading = false
                } else {
                    secondPhotoUploading = false
                }
                if (it.isSuccessful) {
                    val glideUrl = Glide.with(this).load(
                        CloudStorageUrl(
                            it.fileId ?: "",
                            false
                        )
                    )
                    if (isFirstPhoto) {
                        firstPhotoFileId = it.fileId
                        glideUrl.into(binding.ivFirstPhoto)
                    } else {
                        secondPhotoFileId = it.fileId
                        glideUrl.into(binding.ivSecondPhoto)
                    }
                    // Both slots are checked, so a slot that already had its id but still showed
                    // loading is settled too.
                    if (binding.ivFirstPhoto.isVisible && !firstPhotoFileId.isNullOrEmpty()) {
                        binding.loadingViewFirstPhoto.hide()
                        binding.ivFirstDelete.isVisible = true
                    }
                    if (binding.ivSecondPhoto.isVisible && !secondPhotoFileId.isNullOrEmpty()) {
                        binding.loadingViewSecondPhoto.hide()
                        binding.ivSecondDelete.isVisible = true
                    }
                } else {
                    // Non-compliant images get an extra toast; every failure then runs the cleanup
                    // below.
                    if (it.isNonCompliance) {
                        // 图片不合规
                        ResR.string.reload_identify_image.showToast()
                    }
                    // 失败了
                    if (binding.ivFirstPhoto.isVisible && !firstPhotoUploading && firstPhotoFileId.isNullOrEmpty()) {
                        binding.ivFirstPhoto.isVisible = false
                        binding.loadingViewFirstPhoto.hide()
                        binding.ivFirstDelete.isVisible = false
                    }
                    if (binding.ivSecondPhoto.isVisible && !secondPhotoUploading && secondPhotoFileId.isNullOrEmpty()) {
                        binding.ivSecondPhoto.isVisible = false
                        binding.loadingViewSecondPhoto.hide()
                        binding.ivSecondDelete.isVisible = false
                    }
                }
                updateSendBtnState()
                // 更新添加图片入口
                updatePhotoNum()
            }
        ).uploadMedia()
    }

    /**
     * activity退出时处理
     */
    override fun finish() {
        // Runs for the back button and for applying a reply; it ends the view model session and
        // hides the keyboard after the base finish.
        super.finish()
        // 结束当前会话
        viewModel.finishSession()
        // 确保键盘收起
        KeyboardUtils.hideSoftInput(binding.etInput)
    }
}
