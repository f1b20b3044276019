/*
 * Records a new upload on an item: it resets the item before storing the file path and nullable
 * job, so the reset cannot wipe them, then refreshes the fragment's view.
 */
package com.melremex.ai.module.creative.effect

import com.melremex.ai.module.creative.effect.entity.CreativeEffectItem
import kotlinx.coroutines.Job

internal class UploadResultHandler(
    private val newItem: CreativeEffectItem,
    private val fragment: CreativeEffectFragment
) : (String, Job?) -> Unit {
    override fun invoke(filePath: String, job: Job?) {
        newItem.reset()
        newItem.localFilePath = filePath
        newItem.uploadJob = job
        fragment.updateViewByCreativeEffectType()
    }
}
