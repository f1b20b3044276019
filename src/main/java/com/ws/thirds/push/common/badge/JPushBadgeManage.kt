package com.ws.thirds.push.common.badge

import cn.jpush.android.api.JPushInterface
import com.tencent.mmkv.MMKV
import com.ws.libs.app.base.BaseApplication

/** The number on the app icon's badge, set through the push SDK and kept for [initBadgeNumber]. */
object JPushBadgeManage {
    private const val KEY = "badge_number"
    private val store by lazy { MMKV.mmkvWithID("JPushBadge") }

    fun setJPushBadgeNumber(number: Int) {
        store.encode(KEY, number)
        JPushInterface.setBadgeNumber(BaseApplication.appContext, number)
    }

    /** Shows the kept number on the badge again. */
    fun initBadgeNumber() {
        JPushInterface.setBadgeNumber(BaseApplication.appContext, store.decodeInt(KEY, 0))
    }
}
