/*
 * Manages a single image upload slot: init adds exactly one AiEffectItem, and every method works
 * on items.firstOrNull() at position 0. updateWidget reads that item's uiStatus and picks one
 * show*View method, which toggles the empty, uploading, loaded and loading layers, then notifies
 * the callback. buildWidget wires the click handlers and the history view, seeds the item from the
 * matching config parameter, and draws the first state. backfill writes the item's fileId back
 * into that same parameter, and applyHistory replaces the item with a picked history entry.
 */
package com.melremex.ai.module.effect.uitype

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import jp.wasabeef.glide.transformations.BlurTransformation

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.target.Target
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.glide.CloudStorageUrl
import com.melremex.ai.module.effect.databinding.LayoutWidgetUploadSingleImageBinding
import com.melremex.ai.module.effect.entity.AiEffectItem
import com.melremex.ai.module.effect.entity.UIStatus
import com.melremex.ai.module.effect.tree.AiConfig
import com.melremex.ai.module.effect.tree.DemoImage
import com.melremex.ai.module.effect.widget.HistoryItem
import com.ws.libs.utils.corners
import com.ws.libs.utils.dpf

import org.json.JSONArray

class UploadSingleImageWidget constructor(
    activity: BaseActivity,
    parent: ViewGroup,
    parameterName: String? = null,
    langMap: Map<String, String>? = null,
    callback: UploadImageWidget.Callback,
) : UploadImageStatusWidget<LayoutWidgetUploadSingleImageBinding>(activity, parent, parameterName, langMap, callback) {

    /**
     * Later methods rely on this item existing; without it, firstOrNull() returns null and the
     * widget can only show the empty state.
     */
    init {
        items.add(
            AiEffectItem()
        )
    }

    /**
     * buildWidget and backfill compare this value with each parameter's uiType to find the one
     * parameter this widget owns.
     */
    override val uiType: Int
        get() = 18

    override fun createWidget(
        context: Context,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): LayoutWidgetUploadSingleImageBinding {
        return LayoutWidgetUploadSingleImageBinding.inflate(
            LayoutInflater.from(context),
            parent,
            attachToParent
        )
    }

    /**
     * The fileId and assetId arguments are ignored; the history list is reloaded only when it is
     * shown.
     */
    override fun onHistoryChanged(
        fileId: String?,
        assetId: Long?
    ) {
        if (showHistory()) {
            binding.historyAssetView.reloadData(activity)
        }
    }

    /**
     * aiConfig is not read. The result is true only if some item has a non-empty fileId, so a
     * fileId of "" counts as missing.
     */
    override fun isTaskCreatable(aiConfig: AiConfig): Boolean {
        val items = items.filter { !it.fileId.isNullOrEmpty() }
        return items.isNotEmpty()
    }

    /**
     * Each show*View method sets all five layers, so only one state group is visible at a time;
     * isInvisible keeps the hidden layers' layout space.
     */
    override fun showEmptyImageView(position: Int, aiEffectItem: AiEffectItem?) {
        binding.flEmpty.isVisible = true
        binding.clUploading.isInvisible = true
        binding.clUploadImage.isInvisible = true
        binding.clImageLoading.isInvisible = true
        binding.ivImageLoading.isInvisible = true
    }

    override fun showLoadedImageView(position: Int, aiEffectItem: AiEffectItem?) {
        binding.flEmpty.isInvisible = true
        binding.clUploading.isInvisible = true
        binding.clUploadImage.isVisible = true
        binding.clImageLoading.isInvisible = true
        binding.ivImageLoading.isInvisible = true
        binding.clUploadImage.corners(12.dpf)
        // A non-empty local path wins; otherwise the image loads by fileId and shareId, so a
        // localFilePath of "" falls back to cloud storage.
        val source = aiEffectItem?.localFilePath?.takeIf { it.isNotEmpty() }
            ?: CloudStorageUrl(aiEffectItem?.fileId, shareId = aiEffectItem?.shareId)
        // Clearing first cancels any earlier request on this view, so an older image cannot land
        // after the new one.
        Glide.with(activity).clear(binding.ivBlur)
        // The backdrop is cropped to fill the view and then blurred.
        Glide.with(activity)
            .load(source)
            .transform(CenterCrop(), BlurTransformation(12,4))
            .into(binding.ivBlur)

        Glide.with(activity).clear(binding.ivUploadImage)
        // The foreground loads at original size with centerInside, so the whole image stays
        // visible.
        Glide.with(activity)
            .load(source)
            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            .centerInside()
            .into(binding.ivUploadImage)
    }

    override fun showLoadingImageView(position: Int, aiEffectItem: AiEffectItem?) {
        binding.flEmpty.isInvisible = true
        binding.clUploading.isInvisible = true
        binding.clUploadImage.isInvisible = true
        binding.clImageLoading.isVisible = true
        binding.ivImageLoading.isVisible = true
        // Cancelling here discards the slot at the given position.
        binding.ivCancelImageLoading.onLightClickListener {
            onDiscardImage(position)
        }
        // loadingImage is called only after the loading layer has been made visible.
        loadingImage(position, aiEffectItem)
    }

    override fun showUploadingImageView(position: Int, aiEffectItem: AiEffectItem?) {
        binding.flEmpty.isInvisible = true
        binding.clUploading.isVisible = true
        binding.clUploadImage.isInvisible = true
        binding.clImageLoading.isInvisible = true
        binding.ivImageLoading.isInvisible = true
        // Cancelling the upload discards slot 0, the only slot.
        binding.ivCancelUploading.onLightClickListener {
            onDiscardImage(0)
        }
    }

    /**
     * The position argument is ignored and the state comes from the first item; a null item or any
     * other status shows the empty view.
     */
    override fun updateWidget(position: Int) {
        val item = items.firstOrNull()
        when {
            item?.uiStatus == UIStatus.LOADING -> {
                showLoadingImageView(0, item)
            }

            item?.uiStatus == UIStatus.UPLOADING -> {
                showUploadingImageView(0, item)
            }

            item?.uiStatus == UIStatus.UPLOAD_SUCCESS -> {
                showLoadedImageView(0, item)
            }

            else -> {
                showEmptyImageView(0, item)
            }
        }
        //同步变化
        callback?.onDataChanged()
    }


    override fun buildWidget(
        data: AiConfig?,
        originData: AiConfig,
        aiConfig: AiConfig,
        shareId: String?
    ) {
        // The empty-area and replace buttons differ only in the third onUpload argument, true
        // versus false.
        binding.flEmpty.onLightClickListener {
            val uploadCallback = callback as? UploadImageWidget.Callback
            uploadCallback?.onUpload(true, 0, true)
        }
        binding.flReplace.onLightClickListener {
            val uploadCallback = callback as? UploadImageWidget.Callback
            uploadCallback?.onUpload(true, 0, false)
        }
        binding.flDelete.onLightClickListener {
            onDiscardImage(0)
        }
        if (showHistory()) {
            binding.historyAssetView.isVisible = true
            binding.historyAssetView.loadData(
                activity,
                parseDemoImages(originData.demoImages)
            )
            // Choosing a history entry goes to applyHistory.
            binding.historyAssetView.setOnItemsUsed(::applyHistory)
        } else {
            binding.historyAssetView.isGone = true
        }
        val item = items.firstOrNull()
        // Only the first params group is searched, for the first entry that is visible,
        // user-changeable and of this uiType.
        val param = data?.params?.firstOrNull()?.paraslist?.firstOrNull { !it.invisible && it.userChange && it.uiType == uiType }
        // A non-empty input marks the item LOADING, so the updateWidget call below routes it to
        // showLoadingImageView.
        if (!param?.input.isNullOrEmpty()) {
            item?.uiStatus = UIStatus.LOADING
            item?.fileId = param?.input
            item?.shareId = shareId
        }
        updateWidget(0)
        // The tips text is hidden but still set, so only its visibility needs to change to show
        // it.
        binding.tvTips.isGone = true
        binding.tvTips.text = getText(originData.inputDescriptionLanguageKey,originData.inputDescription)
    }

    /**
     * Only the first DemoImage is used; a null or empty list returns null, and any other exception
     * is turned into null by runCatching.
     */
    override fun parseDemoImages(demoImages: List<DemoImage>?): List<HistoryItem>? {
        return runCatching {
            val demoImage: DemoImage = demoImages?.firstOrNull() ?: return null
            // Type 7: each value is a JSON array of image urls
            val items = if (demoImage.demoImageType == 7) {
                // For type 7, each string is parsed as a JSON array and flattened, so
                // ["[\"a\",\"b\"]","[\"c\"]"] gives three demo items. A string that fails to parse
                // adds nothing.
                demoImage.demoImageValueArray
                    ?.flatMap { jsonStr ->
                        try {
                            JSONArray(jsonStr).let { array ->
                                MutableList(array.length()) { i ->
                                    array.optString(i)
                                }.filterNotNull()
                            }
                        } catch (e: Exception) {
                            emptyList()
                        }
                    }
                    ?.map {
                        HistoryItem(fileId = it, isDemo = true)
                    }
            } else {
                // For other types, each string is used directly as a fileId.
                demoImage.demoImageValueArray?.map {
                    HistoryItem(fileId = it, isDemo = true)
                }
            }
            items
        }.getOrNull()
    }

    /**
     * This uses the same parameter selection as buildWidget, so the value read in is the value
     * written back; with no item, input is set to null.
     */
    override fun backfill(aiConfig: AiConfig) {
        val param = aiConfig.params?.firstOrNull()?.paraslist?.firstOrNull { !it.invisible && it.userChange && it.uiType == uiType }
        param?.input = items.firstOrNull()?.fileId
    }

    /**
     * isDemo is not read. An empty fileId changes nothing; otherwise the item is reset before
     * taking the new fileId and LOADING status, so no fields from the previous image remain.
     */
    override fun applyHistory(historyItem: HistoryItem, isDemo: Boolean) {
        val fileId = historyItem.fileId
        if (!fileId.isNullOrEmpty()) {
            val first = items.firstOrNull()
            first?.apply {
                reset()
                this.fileId = historyItem.fileId
                this.uiStatus = UIStatus.LOADING
            }
            updateWidget(0)
        }
    }
}
