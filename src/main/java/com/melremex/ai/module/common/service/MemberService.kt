package com.melremex.ai.module.common.service

import com.alibaba.android.arouter.facade.template.IProvider
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.entity.ConsumePointsResult
import com.melremex.ai.module.common.entity.VipInfo

/** Membership and credits, provided through ARouter ("/module_member/member_service"). */
interface MemberService : IProvider {

    /** Credits that creating [body] with the algorithm [algCode] will cost. */
    suspend fun calculateCredits(algCode: String, body: Any): ConsumePointsResult

    /** Reads the membership of the signed-in account and hands it to [callback]. */
    fun getVipInfo(activity: BaseActivity, callback: (VipInfo) -> Unit)

    /** Loads the store's products ahead of the purchase screens. */
    suspend fun preloadSku(activity: BaseActivity)

    /** Restores unfinished purchases of the SKU config [skuConfigKey]. */
    fun restore(skuConfigKey: String)
}
