package com.melremex.ai.module.member.entity

import com.melremex.ai.module.common.entity.BenefitData
import java.io.Serializable

/** A SKU as the purchase pages show it: the config's data with its price and purchase state. */
data class SkuDetailsData(
    val id: Int = 0,
    val skuId: String? = null,
    val title: String? = null,
    val description: String? = null,
    val discountText: String? = null,
    val discountPlans: List<String>? = null,
    val discountStrategy: SkuDetailsData? = null,
    val credits: Int = 0,
    val giveCredits: Int = 0,
    val skuType: Int = 1,
    val benefitList: List<BenefitData>? = null,
    val adjustId: String? = null,
    val vipLevel: String? = null,
    val featureCode: String? = null,
    val periodType: Int = 0,
    val period: Int = 0,
    var subscriptionActionState: SubscriptionActionState = SubscriptionActionState.SUBSCRIBE_NOW,
    val targetArea: List<String>? = null,
    var price: String? = null,
    var productsDetails: List<ProductDetails>? = null,
) : Serializable {
    /** A subscription (skuType 1), as opposed to a one-time purchase. */
    fun isSubProduct(): Boolean = skuType == 1
}

/** A store price of a SKU. */
data class ProductDetails(
    val productId: String? = null,
    val price: String? = null,
    val priceMicros: Long? = null,
    val offerToken: String? = null,
) : Serializable
