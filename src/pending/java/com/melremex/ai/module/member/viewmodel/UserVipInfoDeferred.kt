/*
 * Fetches the user's VIP info through the upgrade proxy, or yields null when there is no proxy.
 */
package com.melremex.ai.module.member.viewmodel

import com.melremex.ai.module.common.entity.account.UserInfo
import com.melremex.ai.module.member.upgrade.UpgradeProxy

private suspend fun userVipInfoDeferred(
    proxy: UpgradeProxy?,
    refreshCache: Boolean
): UserInfo? = proxy?.getUserVipInfo(refreshCache)
