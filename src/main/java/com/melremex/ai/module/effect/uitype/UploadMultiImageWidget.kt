/*
 * Manages a multi-image upload field: a two-column grid of AiEffectItem entries held in the
 * inherited items list, drawn by AiEffectMftAdapter, with an optional history and demo picker
 * above it. Adapter callbacks for upload, delete, replace, status change and drag swap change
 * items and then pass the list to the adapter again through refreshList, while updateWidget also
 * tells the callback that data changed. buildWidget must run before the rest, since it wires the
 * adapter, drag helper and history view and restores earlier file ids from the incoming config's
 * JSON input. backfill writes the successfully uploaded file ids back as a JSON array, and
 * isTaskCreatable checks their count against limits read from that same parameter.
 */
package com.melremex.ai.module.effect.uitype

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.widget.CustomGridManager
import com.melremex.ai.module.effect.adapter.AiEffectMftAdapter
import com.melremex.ai.module.effect.databinding.LayoutWidgetUploadMultiImageBinding
import com.melremex.ai.module.effect.entity.AiEffectItem
import com.melremex.ai.module.effect.entity.UIStatus
import com.melremex.ai.module.effect.tree.AiConfig
import com.melremex.ai.module.effect.tree.DemoImage
import com.melremex.ai.module.effect.tree.ParamsListData
import com.melremex.ai.module.effect.widget.DragCallback
import com.melremex.ai.module.effect.widget.GroupHistoryItem
import com.melremex.ai.module.effect.widget.HistoryItem
import java.util.Collections
import java.util.UUID
import org.json.JSONArray

class UploadMultiImageWidget(
    activity: BaseActivity,
    parent: ViewGroup,
    maxLength: Int,
    parameterName: String? = null,
    langMap: Map<String, String>? = null,
    callback: UploadImageWidget.Callback
) :
    UploadImageStatusWidget<LayoutWidgetUploadMultiImageBinding>(
        activity, parent, parameterName, langMap, callback
    ) {
    /**
     * Built on first use without locking; the constructor's maxLength goes only to the adapter and
     * is separate from the limits that getMaxLength reads from AiConfig.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        AiEffectMftAdapter(activity, maxLength)
    }

    /**
     * Invalid history items are ignored. A normal pick adds one item, while a demo pick replaces
     * the whole list with the demo group's files.
     */
    override fun applyHistory(historyItem: HistoryItem, isDemo: Boolean) {
        if (historyItem.isValid()) {
            if (!isDemo) {
                // Counts only items that hold or are fetching an image, so empty and failed slots
                // do not count toward the cap of 12.
                val currentCount =
                    items.filter { it.uiStatus != UIStatus.EMPTY && it.uiStatus != UIStatus.UPLOAD_FAILED && it.uiStatus != UIStatus.LOADING_FAILED }.size
                if (currentCount == 12) {
                    showToast("最多添加12张照片")
                    return
                }

                // The callback can refuse the pick, but only an explicit false stops it; a missing
                // callback or a null result lets it go ahead.
                if ((callback as? UploadImageWidget.Callback)?.isHistoryReadyToApply(historyItem) == false) return
                // The index passed to createItem is one past the last uploaded, uploading or
                // loading item, e.g. statuses [UPLOAD_SUCCESS, LOADING, EMPTY] give 2; if none
                // match, indexOfLast returns -1 and the index is 0.
                val lastUploadedIndex =
                    items.indexOfLast { it.uiStatus == UIStatus.UPLOAD_SUCCESS || it.uiStatus == UIStatus.UPLOADING || it.uiStatus == UIStatus.LOADING } + 1
                val item = createItem(lastUploadedIndex, UUID.randomUUID().toString())
                item.fileId = historyItem.fileId
                item.uiStatus = UIStatus.LOADING
                updateWidget(lastUploadedIndex)
            } else {
                // Positions are renumbered from 0 and every file starts as LOADING; a null
                // groupItems leaves the list empty.
                items.clear()
                items.addAll(historyItem.groupItems?.mapIndexed { index, item ->
                    AiEffectItem(position = index, fileId = item.fileId, uiStatus = UIStatus.LOADING)
                }.orEmpty())
                refreshList()
                // The number of images changed, so the callback is asked to recompute the credits
                // cost.
                callback?.onRefreshCreditsCost()
            }
        }
    }

    override fun backfill(aiConfig: AiConfig) {
        // Only UPLOAD_SUCCESS items with a non-empty fileId are kept, in list order, so a drag
        // reorder changes the order of the stored array.
        val value =
            items.filter { it.uiStatus == UIStatus.UPLOAD_SUCCESS }.filter { !it.fileId.isNullOrEmpty() }
                .map { it.fileId }
        val userFileId = Gson().toJson(value)
        // Targets the first visible, user-changeable parameter of this uiType in the first params
        // group; if none matches, nothing is written, yet pointNum is still set to the count.
        aiConfig.params?.firstOrNull()?.paraslist?.firstOrNull { !it.invisible && it.userChange && it.uiType == uiType }?.input =
            userFileId
        aiConfig.pointNum = value.size
    }

    /**
     * Returns null when the config, its params or the first group's paraslist is missing.
     */
    fun findUserChangeImageParams(aiConfig: AiConfig?): List<ParamsListData>? {
        return aiConfig?.params?.firstOrNull()?.paraslist?.filter { !it.invisible && it.userChange && it.uiType == uiType }
    }

    fun getMaxLength(aiConfig: AiConfig?): Int {
        val paramsListData = findUserChangeImageParams(aiConfig)
        // Falls back to 12 when no image limit is configured.
        return paramsListData?.firstOrNull()?.paramsLimit?.imageArr?.maxLength ?: 12

    }

    fun getMinLength(aiConfig: AiConfig?): Int {
        val paramsListData = findUserChangeImageParams(aiConfig)
        // Falls back to 2 when no image limit is configured.
        return paramsListData?.firstOrNull()?.paramsLimit?.imageArr?.minLength ?: 2

    }

    override fun isTaskCreatable(aiConfig: AiConfig): Boolean {
        val minLength = getMinLength(aiConfig)
        val maxLength = getMaxLength(aiConfig)
        val currentSuccessfullyUploadedItems =
            items.filter { it.uiStatus == UIStatus.UPLOAD_SUCCESS }
                .filter { !it.fileId.isNullOrEmpty() }
        val currentFileIdSums = currentSuccessfullyUploadedItems.size
        // The range is inclusive: with the defaults 2..12, one uploaded image is rejected and
        // twelve are accepted.
        if (currentFileIdSums !in minLength..maxLength) return false

        // Once the count passes, creation waits while any non-empty item is still UPLOADING; if
        // every item is EMPTY the result is true.
        return (items.filter { it.uiStatus !== UIStatus.EMPTY }.takeIf { it.isNotEmpty() }
            ?.any { it.uiStatus == UIStatus.UPLOADING }?.not()) ?: true
    }

    override fun createWidget(
        context: Context, parent: ViewGroup?, attachToParent: Boolean
    ) = LayoutWidgetUploadMultiImageBinding.inflate(
        LayoutInflater.from(context), parent, attachToParent
    )

    override fun onDiscardImage(position: Int) {
        // An out-of-range position makes removeAt throw, and runCatching absorbs it, so neither
        // the discard callback nor the refresh runs.
        runCatching {
            (callback as? UploadImageWidget.Callback)?.onDiscard(items.removeAt(position))
            updateWidget(position)
        }
    }

    override fun buildWidget(
        data: AiConfig?, originData: AiConfig, aiConfig: AiConfig, shareId: String?
    ) {
        // Two spans per row give the grid its two columns.
        val layoutManager = CustomGridManager(activity, 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // A lone item fills the whole row; with two or more items each takes one span.
                if (adapter.itemCount <= 1) {
                    //如果只有一个，独占一行。
                    return 2
                }
                return 1
            }
        }
        binding.rvUploadImages.layoutManager = layoutManager
        // Adds pass the adapter's argument with true, while replacements pass the index with
        // false.
        adapter.onUpload = {
            (callback as? UploadImageWidget.Callback)?.onUpload(false, it, true)
        }
        adapter.onDelete = { uiEffect, i ->
            onDiscardImage(i)

        }
        adapter.onReplace = { uiEffect, i ->
            (callback as? UploadImageWidget.Callback)?.onUpload(false, i, false)
        }
        // Matches by id rather than by index, so the status lands on the right item even after
        // items were moved.
        adapter.onUIStatusChanged = { uiStatus, uiEffect, i ->
            items.find { uiEffect.id == it.id }?.uiStatus = uiStatus
            callback?.onDataChanged()
            refreshList()
        }

        // Swapping in items keeps the backing list in the dragged order, which backfill later
        // stores.
        adapter.onSwip = { s: Int, t: Int ->
            Collections.swap(items, s, t)
            refreshList()
        }
        binding.rvUploadImages.adapter = adapter
        // Enables drag gestures on the grid through DragCallback.
        val dragCallback = DragCallback(adapter, binding.rvUploadImages)
        val helper = ItemTouchHelper(dragCallback)
        helper.attachToRecyclerView(binding.rvUploadImages)

        // Demo entries come from originData, not from the data being restored.
        if (showHistory()) {
            binding.historyAssetView.visibility = View.VISIBLE
            binding.historyAssetView.loadData(activity, parseDemoImages(originData.demoImages))


            binding.historyAssetView.setOnItemsUsed { historyItem, isDemo ->
                applyHistory(historyItem, isDemo)
            }
        } else {
            binding.historyAssetView.visibility = View.GONE
        }

        // The tip text is filled in even though the view stays hidden.
        binding.tvTips.visibility = View.GONE
        binding.tvTips.text = getText(
            originData.inputDescriptionLanguageKey, originData.inputDescription
        )
        // data may be null, in which case nothing is restored.
        val userImageParam =
            data?.params?.firstOrNull()?.paraslist?.firstOrNull { !it.invisible && it.userChange && it.uiType == uiType }
        // Null or malformed input gives null here, so items is left unchanged.
        val value = kotlin.runCatching {
            Gson().fromJson<List<String>>(userImageParam?.input, object : TypeToken<List<String>>() {}.type)
        }.getOrNull()
        // mapIndexedTo appends to items instead of replacing them, numbering positions from 0, and
        // each restored file starts as LOADING with the share id attached.
        value?.mapIndexedTo(items) { index, fileId ->
            AiEffectItem(position = index, fileId = fileId, uiStatus = UIStatus.LOADING, shareId = shareId)
        }
        // This class's updateWidget ignores the position argument.
        updateWidget(0)

    }


    override fun onHistoryChanged(
        fileId: String?,
        assetId: Long?
    ) {
        // Reloads only when the history view is in use.
        if (showHistory()) {
            binding.historyAssetView.reloadData(activity)
        }
    }

    /**
     * Every parameter lookup in this class selects its entry by this value.
     */
    override val uiType: Int get() = 26

    private fun refreshList() {
        adapter.submitList(items)
    }

    /**
     * Resubmits the list and then notifies the callback; position is not used.
     */
    override fun updateWidget(position: Int) {
        refreshList()
        callback?.onDataChanged()
    }

    override fun parseDemoImages(demoImages: List<DemoImage>?): List<HistoryItem>? {
        return kotlin.runCatching {
            // Only the first DemoImage is read, and any exception turns the whole result into
            // null.
            demoImages?.firstOrNull()?.let { demoImage ->
                if (demoImage.demoImageType == 7) {
                    // Each value is a JSON array of file ids forming one group
                    demoImage.demoImageValueArray?.mapNotNull {
                        categoryFileIdStr ->
                        val categoryFileIdList = try {
                            // A string that cannot be parsed gives an empty list, and such groups
                            // are dropped by mapNotNull.
                            val array = JSONArray(categoryFileIdStr)
                            val list = mutableListOf<String>()
                            for (i in 0 until array.length()) {
                                array.optString(i)?.let { item ->
                                    list.add(item)
                                }
                            }
                            list
                        } catch (e: Exception) {
                            emptyList()
                        }
                        // The first id becomes the group's cover, e.g. ["a","b"] yields a
                        // HistoryItem with fileId a and two group items.
                        categoryFileIdList.takeIf { it.isNotEmpty() }?.first()?.let { headImage ->
                            HistoryItem(
                                fileId = headImage,
                                isDemo = true,
                                groupItems = categoryFileIdList.map {
                                    GroupHistoryItem(imageKey = demoImage.demoImageKey, fileId = it)
                                }
                            )
                        }
                    }
                } else {
                    // For any other type, each value becomes its own single-image group.
                    demoImage.demoImageValueArray?.map { fileId ->
                        HistoryItem(
                            fileId = fileId,
                            isDemo = true,
                            groupItems = listOf(GroupHistoryItem(imageKey = demoImage.demoImageKey, fileId = fileId))
                        )
                    }
                }
            }
        }.getOrNull()
    }

    override fun scrollToEnd() {
        // Scrolls to the last adapter position after 300 ms; with an empty adapter the target is
        // -1.
        binding.rvUploadImages.postDelayed({binding.rvUploadImages.smoothScrollToPosition(adapter.itemCount - 1)
        }, 300)
    }
}
