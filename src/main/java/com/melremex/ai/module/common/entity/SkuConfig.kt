package com.melremex.ai.module.common.entity

import java.io.Serializable

/** The purchase config (`skuV3` / `skuV5`): membership SKUs and credit packs. */
data class SkuConfig(
    val memberSku: List<SkuData>? = null,
    val creditsSku: List<SkuData>? = null,
)

/** One SKU of the purchase config. [skuType] 1 is a subscription, 2 a one-time purchase. */
data class SkuData(
    val id: Int = 0,
    val skuId: String? = null,
    val price: String? = null,
    val titleI18n: I18nData? = null,
    val descI18n: I18nData? = null,
    val discountI18n: I18nData? = null,
    val discountPlans: List<String>? = null,
    val discountStrategy: SkuData? = null,
    val credits: Int = 0,
    val giveCredits: Int = 0,
    val skuType: Int = 1,
    val benefitList: List<BenefitData>? = null,
    val adjustId: String? = null,
    val vipLevel: String? = null,
    val featureCode: String? = null,
    val periodType: Int = 0,
    val period: Int = 0,
    val targetArea: List<String>? = null,
) : Serializable

/** A benefit a SKU gives, under [key] (e.g. `totalCredits`), with its texts. */
data class BenefitData(
    val key: String? = null,
    val valueI18n: I18nData? = null,
    val unitI18n: I18nData? = null,
    val descI18n: I18nData? = null,
) : Serializable
