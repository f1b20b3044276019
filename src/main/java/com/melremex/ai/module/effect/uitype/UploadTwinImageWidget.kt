/*
 * Manages a two-slot image input, where slot 0 drives the primary set of views and slot 1 drives
 * the "Twin" set in the same layout. Each slot is an AiEffectItem whose uiStatus chooses which
 * views updateWidget shows, so code that changes a slot sets its status and fileId first and then
 * calls updateWidget for that index. buildWidget wires the click handlers, fills the slots from
 * any saved parameter inputs and sets up the history picker. applyHistory fills slots from picked
 * or demo history. backfill writes the two fileIds back into the config. isTaskCreatable reports
 * readiness only once both slots hold a file id.
 */
package com.melremex.ai.module.effect.uitype

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import jp.wasabeef.glide.transformations.BlurTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.target.Target
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.glide.CloudStorageUrl
import com.melremex.ai.module.effect.databinding.LayoutWidgetUploadTwinImageBinding
import com.melremex.ai.module.effect.entity.AiEffectItem
import com.melremex.ai.module.effect.entity.UIStatus
import com.melremex.ai.module.effect.tree.AiConfig
import com.melremex.ai.module.effect.tree.DemoImage
import com.melremex.ai.module.effect.widget.GroupHistoryItem
import com.melremex.ai.module.effect.widget.HistoryItem
import com.ws.libs.utils.corners
import com.ws.libs.utils.dpf
import org.json.JSONArray

class UploadTwinImageWidget(
    activity: BaseActivity,
    parent: ViewGroup,
    parameterName: String? = null,
    langMap: Map<String, String>? = null,
    callback: UploadImageWidget.Callback
) : UploadImageStatusWidget<LayoutWidgetUploadTwinImageBinding>(
    activity, parent, parameterName, langMap, callback
) {


    /**
     * Exactly two empty slots are created up front; every position-based method below assumes
     * index 0 is the primary views and index 1 is the twin views.
     */
    init {
        this.items.add(AiEffectItem())
        this.items.add(AiEffectItem())
    }

    override fun createWidget(
        context: Context,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): LayoutWidgetUploadTwinImageBinding {
        return LayoutWidgetUploadTwinImageBinding.inflate(
            LayoutInflater.from(context),
            parent,
            attachToParent
        )
    }

    /**
     * This value is matched against each parameter's uiType in buildWidget and backfill to select
     * the parameters this widget owns.
     */
    override val uiType: Int get() {
        return 18
    }

    override fun applyHistory(historyItem: HistoryItem, isDemo: Boolean) {
        // Invalid history items are ignored without touching either slot.
        if (historyItem.isValid().not())
            return

        // A demo entry replaces both slots at once from its group items, matched by image key. A
        // slot whose key is absent is left with a null fileId but still in LOADING status.
        if (isDemo) {
            val groupItems = historyItem.groupItems ?: return
            val info1 = items.getOrNull(0)
            info1?.let { data ->
                data.reset()
                data.fileId = groupItems.firstOrNull { it.imageKey == "image1" }?.fileId
                data.uiStatus = UIStatus.LOADING
            }
            val info2 = items.getOrNull(1)
            info2?.let { data ->
                data.reset()
                data.fileId = groupItems.firstOrNull { it.imageKey == "image2" }?.fileId
                data.uiStatus = UIStatus.LOADING
            }
            updateWidget(0)
            updateWidget(1)
        } else {
            // Counts the slots that already hold a file id so that a picked history image never
            // overwrites a filled slot.
            val list = ArrayList<AiEffectItem>().apply {
                items.forEach {
                    if (it.fileId.isNullOrEmpty().not()) {
                        add(it)
                    }
                }
            }
            // With both slots filled, a toast saying at most two images can be added is shown, and
            // nothing changes.
            if (list.size == 2) {
                showToast("最多添加2张图片")
                return
            }

            // The first slot that is empty or in either failed state receives the image, so slot 0
            // is filled before slot 1. If neither slot qualifies, for example because one is still
            // uploading, the pick is dropped silently.
            val emptyItem = items.firstOrNull {
                it.uiStatus == UIStatus.EMPTY || it.uiStatus == UIStatus.UPLOAD_FAILED || it.uiStatus == UIStatus.LOADING_FAILED
            }
            emptyItem?.let {
                it.fileId = historyItem.fileId
                it.uiStatus = UIStatus.LOADING
                updateWidget(items.indexOf(it))
            }
        }

    }

    /**
     * Pairs demo values by index, producing one HistoryItem per image1 value. For example, image1
     * values [a, b] and image2 values [c] yield two items: (image1=a, image2=c) and (image1=b)
     * alone. Any exception thrown inside makes the whole result null.
     */
    override fun parseDemoImages(demoImages: List<DemoImage>?): List<HistoryItem>? {
        return runCatching {
            val image1DemoImage =
                demoImages?.firstOrNull { it.demoImageKey == "image1" } ?: return@runCatching null

            // Type 7 holds its values as JSON arrays that are flattened into one list
            val demoImageValueArray1 = if (image1DemoImage.demoImageType == 7) {
                // For example, the entries ["[\"x\",\"y\"]", "[\"z\"]"] flatten to [x, y, z]. An
                // entry that is not a valid JSON array contributes nothing and does not abort the
                // rest.
                image1DemoImage.demoImageValueArray?.flatMap {
                    try {
                        val array = JSONArray(it)
                        buildList {
                            for (i in 0 until array.length()) {
                                array.optString(i)?.let { tmp ->
                                    add(tmp)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        emptyList()
                    }
                }
            } else {
                // Any other type uses the value list as it stands.
                image1DemoImage.demoImageValueArray
            }

            demoImageValueArray1?.mapIndexed { index, s ->
                val list = arrayListOf<GroupHistoryItem>()

                list.add(
                    GroupHistoryItem(
                        imageKey = image1DemoImage.demoImageKey,
                        fileId = s
                    )
                )

                // demoImages cannot be null here, because image1 was found in it. If image2 is
                // missing, every HistoryItem carries only its image1 group item.
                demoImages.firstOrNull { it.demoImageKey == "image2" }?.let {
                    // Image2 values are flattened only when both keys use type 7; otherwise its
                    // raw list is paired by index.
                    val demoImageValueArray2 = if (image1DemoImage.demoImageType == 7 && it.demoImageType == 7) {
                        it.demoImageValueArray?.flatMap {
                            try {
                                val array = JSONArray(it)
                                buildList {
                                    for (i in 0 until array.length()) {
                                        array.optString(i)?.let { tmp ->
                                            add(tmp)
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                emptyList()
                            }
                        }
                    } else {
                        it.demoImageValueArray
                    }
                    // Image2 values beyond the number of image1 values are never used, because the
                    // mapping runs over image1's indices.
                    demoImageValueArray2?.getOrNull(index)?.let { fileId ->
                        list.add(
                            GroupHistoryItem(
                                imageKey = it.demoImageKey,
                                fileId = fileId
                            )
                        )
                    }
                }

                // The top-level fileId repeats the image1 value, and the demo path of applyHistory
                // reads only the group items.
                HistoryItem(
                    fileId = s,
                    isDemo = true,
                    groupItems = list
                )
            }
        }.getOrNull()
    }

    override fun showEmptyImageView(
        position: Int,
        aiEffectItem: AiEffectItem?
    ) {
        // Position 1 selects the twin views; any other position, including out-of-range ones,
        // selects the primary views. The same split applies in the other show methods.
        if (position == 1) {
            binding.flTwinEmpty.visibility = View.VISIBLE
            binding.clTwinUploading.visibility = View.INVISIBLE
            binding.clTwinUploadImage.visibility = View.INVISIBLE
            binding.clTwinImageLoading.visibility = View.INVISIBLE
            binding.ivTwinImageLoading.visibility = View.INVISIBLE
        } else {
            binding.flEmpty.visibility = View.VISIBLE
            binding.clUploading.visibility = View.INVISIBLE
            binding.clUploadImage.visibility = View.INVISIBLE
            binding.clImageLoading.visibility = View.INVISIBLE
            binding.ivImageLoading.visibility = View.INVISIBLE
        }
    }

    override fun showLoadingImageView(
        position: Int,
        aiEffectItem: AiEffectItem?
    ) {
        if (position == 1) {
            binding.flTwinEmpty.visibility = View.INVISIBLE
            binding.clTwinUploading.visibility = View.INVISIBLE
            binding.clTwinUploadImage.visibility = View.INVISIBLE
            binding.clTwinImageLoading.visibility = View.VISIBLE
            binding.ivTwinImageLoading.visibility = View.VISIBLE
            // The cancel handler is attached each time the loading state is shown, and it discards
            // the matching slot.
            binding.ivCancelTwinImageLoading.onLightClickListener {
                onDiscardImage(1)
            }
        } else {
            binding.flEmpty.visibility = View.INVISIBLE
            binding.clUploading.visibility = View.INVISIBLE
            binding.clUploadImage.visibility = View.INVISIBLE
            binding.clImageLoading.visibility = View.VISIBLE
            binding.ivImageLoading.visibility = View.VISIBLE
            binding.ivCancelImageLoading.onLightClickListener {
                onDiscardImage(0)
            }
        }
        // The view visibility is switched before the actual image load for this slot is handed to
        // loadingImage.
        loadingImage(position, aiEffectItem)
    }

    override fun showLoadedImageView(position: Int, aiEffectItem: AiEffectItem?) {
        if (position == 1) {
            binding.flTwinEmpty.visibility = View.INVISIBLE
            binding.clTwinUploading.visibility = View.INVISIBLE
            binding.clTwinUploadImage.visibility = View.VISIBLE
            binding.clTwinImageLoading.visibility = View.INVISIBLE
            binding.ivTwinImageLoading.visibility = View.INVISIBLE

            // The rounded corners use a radius of 12 dp.
            binding.clTwinUploadImage.corners(12.dpf)
            // A non-empty localFilePath (the image just picked on the device) takes precedence;
            // otherwise the image is fetched as a CloudStorageUrl built from the item's fileId and
            // shareId.
            val localFilePath =
                aiEffectItem?.localFilePath.takeIf { it.isNullOrEmpty().not() } ?: CloudStorageUrl(
                    aiEffectItem?.fileId, shareId = aiEffectItem?.shareId
                )
            // Clearing first cancels any pending Glide request on that view, so a late result from
            // an earlier image cannot overwrite this one.
            Glide.with(activity).clear(binding.ivTwinBlur)
            // The same source is loaded twice: center-cropped and blurred (radius 12, sampling 4)
            // as a backdrop, and at full resolution behind it.
            Glide.with(activity).load(localFilePath)
                .transform(CenterCrop(), BlurTransformation(12, 4))
                .into(binding.ivTwinBlur)

            Glide.with(activity).clear(binding.ivTwinUploadImage)
            // SIZE_ORIGINAL skips downsampling to the view size, and centerInside fits the whole
            // image without cropping it.
            Glide.with(activity).load(localFilePath)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .centerInside()
                .into(binding.ivTwinUploadImage)
        } else {
            binding.flEmpty.visibility = View.INVISIBLE
            binding.clUploading.visibility = View.INVISIBLE
            binding.clUploadImage.visibility = View.VISIBLE
            binding.clImageLoading.visibility = View.INVISIBLE
            binding.ivImageLoading.visibility = View.INVISIBLE

            binding.clUploadImage.corners(12.dpf)
            val localFilePath =
                aiEffectItem?.localFilePath.takeIf { it.isNullOrEmpty().not() } ?: CloudStorageUrl(
                    aiEffectItem?.fileId, shareId = aiEffectItem?.shareId
                )
            Glide.with(activity).clear(binding.ivBlur)
            Glide.with(activity).load(localFilePath)
                .transform(CenterCrop(), BlurTransformation(12, 4))
                .into(binding.ivBlur)

            Glide.with(activity).clear(binding.ivUploadImage)
            Glide.with(activity).load(localFilePath)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .centerInside()
                .into(binding.ivUploadImage)
        }
    }

    override fun showUploadingImageView(
        position: Int,
        aiEffectItem: AiEffectItem?
    ) {
        if (position == 1) {
            binding.flTwinEmpty.visibility = View.INVISIBLE
            binding.clTwinUploading.visibility = View.VISIBLE
            binding.clTwinUploadImage.visibility = View.INVISIBLE
            binding.clTwinImageLoading.visibility = View.INVISIBLE
            binding.ivTwinImageLoading.visibility = View.INVISIBLE
            binding.ivCancelTwinUploading.onLightClickListener {
                onDiscardImage(1)
            }
        } else {
            binding.flEmpty.visibility = View.INVISIBLE
            binding.clUploading.visibility = View.VISIBLE
            binding.clUploadImage.visibility = View.INVISIBLE
            binding.clImageLoading.visibility = View.INVISIBLE
            binding.ivImageLoading.visibility = View.INVISIBLE
            binding.ivCancelUploading.onLightClickListener {
                onDiscardImage(0)
            }
        }

    }

    /**
     * Only LOADING, UPLOADING and UPLOAD_SUCCESS have dedicated views; every other status,
     * including the failed ones, falls back to the empty view. The callback is notified after
     * every refresh, and out-of-range positions do nothing.
     */
    override fun updateWidget(position: Int) {
        items.getOrNull(position)?.let {
            if (it.uiStatus == UIStatus.LOADING) {
                showLoadingImageView(position, it)
            } else if (it.uiStatus == UIStatus.UPLOADING) {
                showUploadingImageView(position, it)
            } else if (it.uiStatus == UIStatus.UPLOAD_SUCCESS) {
                showLoadedImageView(position, it)
            } else {
                showEmptyImageView(position, it)
            }
            callback?.onDataChanged()
        }
    }

    override fun buildWidget(
        data: AiConfig?,
        originData: AiConfig,
        aiConfig: AiConfig,
        shareId: String?
    ) {
        // The third argument to onUpload is true from an empty tile and false from a replace
        // button; the second argument is the slot index.
        binding.flEmpty.onLightClickListener {
            (callback as? UploadImageWidget.Callback)?.onUpload(true, 0, true)
        }

        binding.flReplace.onLightClickListener {
            (callback as? UploadImageWidget.Callback)?.onUpload(true, 0, false)
        }

        binding.flDelete.onLightClickListener {
            onDiscardImage(0)
        }

        binding.flTwinEmpty.onLightClickListener {
            (callback as? UploadImageWidget.Callback)?.onUpload(true, 1, true)
        }

        binding.flTwinReplace.onLightClickListener {
            (callback as? UploadImageWidget.Callback)?.onUpload(true, 1, false)
        }

        binding.flTwinDelete.onLightClickListener {
            onDiscardImage(1)
        }

        // The two slots are swapped, and then both are redrawn so the views follow the swap.
        binding.ivSwitch.onLightClickListener {
            switch(0, 1)
            updateWidget(0)
            updateWidget(1)
        }

        if (showHistory()) {
            binding.historyAssetView.visibility = View.VISIBLE
            // Demo images are parsed from originData, not from data, and picked entries go through
            // applyHistory.
            binding.historyAssetView.loadData(activity, parseDemoImages(originData.demoImages))
            binding.historyAssetView.setOnItemsUsed(this::applyHistory)
        } else {
            binding.historyAssetView.visibility = View.GONE
        }

        // Only the first params group is read, and its visible, user-changeable parameters of this
        // uiType are matched to slots in order.
        val list =
            data?.params?.firstOrNull()?.paraslist?.filter {
                it.invisible.not() && it.userChange && it.uiType == uiType
            }
        items.forEachIndexed { index, item ->
            val paramsData = list?.getOrNull(index)
            // A slot is prefilled only if it has a non-empty saved input. Otherwise it keeps its
            // current state, but it is still redrawn below.
            paramsData?.input?.takeIf { it.isNullOrEmpty().not() }?.run {
                item.uiStatus = UIStatus.LOADING
                item.fileId = this
                item.shareId = shareId
            }
            updateWidget(index)
        }
        // The tip text is still filled with the localized input description even though the view
        // is hidden.
        binding.tvTips.visibility = View.GONE
        binding.tvTips.text =
            getText(originData.inputDescriptionLanguageKey, originData.inputDescription)
    }

    override fun backfill(
        aiConfig: AiConfig
    ) {
        // The same filter as buildWidget keeps the parameter order aligned with the slot order.
        val list = aiConfig.params?.firstOrNull()?.paraslist?.filter {
            it.invisible.not() && it.userChange && it.uiType == uiType
        }

        list?.getOrNull(0)?.let {
            // A slot with no file writes a null input. If there is no matching parameter for a
            // slot, that slot's value is not written.
            it.input = items.getOrNull(0)?.fileId
        }

        list?.getOrNull(1)?.let {
            it.input = items.getOrNull(1)?.fileId
        }
    }

    override fun onHistoryChanged(fileId: String?, assetId: Long?) {
        // Reload happens only when the history view was made visible in buildWidget.
        if (showHistory()) {
            binding.historyAssetView.reloadData(activity)
        }
    }

    /**
     * The task is creatable only when exactly two slots have a non-empty fileId; a slot that is
     * still loading already counts, because its fileId is set.
     */
    override fun isTaskCreatable(aiConfig: AiConfig): Boolean {
        return ArrayList<AiEffectItem>().apply {
            items.forEach {
                if (it.fileId.isNullOrEmpty().not()) {
                    add(it)
                }
            }
        }.size == 2
    }

}
