/*
 * Deferred call that opens the fragment's photo view for one item, with the position and item
 * fixed when built.
 */
package com.melremex.ai.module.creative.effect

import com.melremex.ai.module.creative.effect.entity.CreativeEffectItem

internal class ShowPhotoAction(
    private val fragment: CreativeEffectFragment,
    private val position: Int,
    private val creativeEffectItem: CreativeEffectItem
) :
    () -> Unit {
    override fun invoke() {
        fragment.showPhotoView(position, creativeEffectItem)
    }
}
