/*
 * Exposes membership actions to other modules through the router path on the class: credit quotes,
 * the account's VIP state, SKU preloading and purchase restore. init must run before restore,
 * because restore reads the stored context.
 */
package com.melremex.ai.module.member.service

import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.entity.ConsumePointsResult
import com.melremex.ai.module.common.entity.VipInfo
import com.melremex.ai.module.common.entity.VipType
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.helper.arouter.account
import com.melremex.ai.module.common.helper.http.RetrofitClient
import com.melremex.ai.module.common.service.MemberService
import com.melremex.ai.module.member.api.MemberApi
import com.melremex.ai.module.member.viewmodel.emitMemberSkus
import com.ws.thirds.pay.common.PaymentManager
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

@Route(path = "/module_member/member_service")
class MemberServiceImpl : MemberService {
    /**
     * Set only by init; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    private val memberApi by lazy { RetrofitClient.create(MemberApi::class.java) }

    override fun init(context: Context) {
        this.context = context
    }

    /** Sends the body as JSON (a string as it is) with the algorithm to `…/ai/point-calculate`. */
    override suspend fun calculateCredits(algCode: String, body: Any): ConsumePointsResult =
        memberApi.calculateCredits(mapOf("alg_code" to algCode, "params" to (body as? String ?: Gson().toJson(body))))

    override fun getVipInfo(activity: BaseActivity, callback: (VipInfo) -> Unit) {
        // Runs in the activity's lifecycle scope, so the coroutine is cancelled when the activity
        // is destroyed and the callback does not run.
        activity.lifecycleScope.launchSafely {
            val info = account.getUserVipInfo(true)
            // Missing fields fall back: a null vipType gives FREE, and a null vipInfo gives 0
            // credits and an expiry of 0.
            callback(VipInfo(info.vipType ?: VipType.FREE, info.vipInfo?.totalCredits ?: 0, expiredTime = info.vipInfo?.expire ?: 0))
        }
    }

    /** Caches the membership SKU config, so the purchase pages open with it. */
    override suspend fun preloadSku(activity: BaseActivity) {
        // The flow is cold, so this empty collect() is what runs emitMemberSkus; the values it
        // emits are dropped.
        flow { emitMemberSkus(skuConfigKey(), true, "") }.collect()
    }

    /** Asks the channel for earlier purchases, then reads the account's membership again. */
    override fun restore(skuConfigKey: String) {
        // MainScope is not tied to any screen, so the restore finishes even after the caller
        // leaves. The account is re-read only after the channel answers, so the refresh sees the
        // restored purchases.
        MainScope().launchSafely {
            PaymentManager.restore(context)
            account.getUserVipInfo(true)
        }
    }

    /**
     * Evaluated on each call: skuV5 when the V5 billing flag is set, skuV3 otherwise.
     */
    private fun skuConfigKey() = if (com.melremex.ai.module.member.BillingChannelFlags.isV5) "skuV5" else "skuV3"
}
