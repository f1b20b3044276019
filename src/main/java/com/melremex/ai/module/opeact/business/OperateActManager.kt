package com.melremex.ai.module.opeact.business

import android.app.Activity
import com.melremex.ai.module.home.entity.AdvertisingBean

/**
 * Stand-in for the operations-activity module (campaign pop-ups over the community feed), a part of the
 * larger program that this one holds nothing of: the feed hands it its banners, and it has no campaign
 * to show.
 */
object OperateActManager {
    fun checkOrShow(activity: Activity?, list: List<AdvertisingBean>) {}
}
