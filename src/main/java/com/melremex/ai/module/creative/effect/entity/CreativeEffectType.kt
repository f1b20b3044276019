/*
 * Models a creative effect's input slots as a two-slot Twin or a one-slot Single. Callers look up
 * slots by position or id, or create them on first use. They can also cancel a slot's upload job,
 * clear slot data, or swap the Twin slots.
 */
package com.melremex.ai.module.creative.effect.entity

import java.util.concurrent.CancellationException

sealed class CreativeEffectType {
    abstract fun getItem(id: String): CreativeEffectItem?

    abstract fun getItem(position: Int): CreativeEffectItem?

    abstract fun getOrCreateItem(position: Int): CreativeEffectItem

    open fun cancelUpload(position: Int) {
    }

    open fun reset() {
    }

    /**
     * The base version does nothing, so calling switch on Single has no effect.
     */
    open fun `switch`(
        firstPosition: Int = 0,
        secondPosition: Int = 1
    ) {

    }

    class Twin(
        var leftItem: CreativeEffectItem? = null,
        var rightItem: CreativeEffectItem? = null,
    ) : CreativeEffectType() {

        override fun getItem(id: String): CreativeEffectItem? {
            return when (id) {
                leftItem?.id -> leftItem
                rightItem?.id -> rightItem
                else -> null
            }
        }

        /**
         * The right slot is tested first, so if both slots carry the same position the right item
         * is returned.
         */
        override fun getItem(position: Int): CreativeEffectItem? {
            return when (position) {
                rightItem?.position -> rightItem
                leftItem?.position -> leftItem
                else -> null
            }
        }

        /**
         * Position 1 maps to the right slot and any other value to the left one, which is created
         * at position 0; for example, 5 yields a left item at position 0.
         */
        override fun getOrCreateItem(position: Int): CreativeEffectItem {
            return when (position) {
                1 -> rightItem ?: CreativeEffectItem(position = 1).also {
                    rightItem = it
                }

                else -> leftItem ?: CreativeEffectItem(position = 0).also {
                    leftItem = it
                }
            }
        }

        override fun cancelUpload(position: Int) {
            if (position == 1) {
                // The job is cancelled and then dropped, so cancelling this slot again does
                // nothing.
                rightItem?.uploadJob?.cancel(CancellationException())
                rightItem?.uploadJob = null
            } else {
                leftItem?.uploadJob?.cancel(CancellationException())
                leftItem?.uploadJob = null
            }
        }

        override fun reset() {
            leftItem?.reset()
            rightItem?.reset()
        }

        /**
         * Swaps the item references, then renumbers them. With the default arguments, left A and
         * right B become left B at 0 and right A at 1. A null slot simply moves across.
         */
        override fun `switch`(
            firstPosition: Int,
            secondPosition: Int
        ) {
            val finalLeftItem = rightItem
            val finalRightItem = leftItem
            leftItem = finalLeftItem
            rightItem = finalRightItem
            leftItem?.position = firstPosition
            rightItem?.position = secondPosition
        }
    }

    class Single(
        var item: CreativeEffectItem? = null,
    ) : CreativeEffectType() {
        /**
         * Single ignores the position or id on every lookup and returns its one item, which may be
         * null.
         */
        override fun getItem(position: Int): CreativeEffectItem? {
            return item
        }

        override fun getItem(id: String): CreativeEffectItem? {
            return item
        }

        override fun getOrCreateItem(position: Int): CreativeEffectItem {
            return item ?: CreativeEffectItem(position = 0).also {
                item = it
            }
        }

        override fun cancelUpload(position: Int) {
            item?.uploadJob?.cancel(CancellationException())
            item?.uploadJob = null
        }
    }
}
