package com.melremex.ai.module.intangible.service

import android.app.Activity
import androidx.fragment.app.Fragment
import com.melremex.ai.module.inspiration.entity.Item5

/**
 * Stand-in for the intangible-heritage campaign module (its detail page and activity data), a part of
 * the larger program that this one holds nothing of: the feed's campaign card opens nothing, and a
 * campaign work's details never come.
 */
object IntangibleService {
    fun goDetail(activity: Activity?) {}

    fun getActDetail(owner: Fragment, slug: String, callback: (Item5) -> Unit) {}
}
