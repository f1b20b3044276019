package com.melremex.ai.module.intangible.service

import android.app.Activity

/**
 * Stand-in for the intangible-heritage campaign module (its detail page and activity data), a part of
 * the larger program that this one holds nothing of: the feed's campaign card opens nothing.
 */
object IntangibleService {
    fun goDetail(activity: Activity?) {}
}
