package com.melremex.ai.module.common.entity

/** The app config (remote config `melremex_app_config_v3`). */
data class AppConfig(
    val buyRedirectStrategy: List<BuyRedirectStrategy>? = null,
    val registerConfig: RegisterConfig? = null,
    val image2video: Image2VideoGuideConfig? = null,
    val refer2video: Image2VideoGuideConfig? = null,
    val videoExtendGuide: Image2VideoGuideConfig? = null,
) {
    /** The credits [rewardNum] a new account gets when it signs up. */
    data class RegisterConfig(val rewardNum: Int? = null)

    /**
     * Sends credit purchases to the member page for app versions in [minVersion]..[maxVersion]:
     * [redirectMode] 1 redirects, 0 does not, for the countries the lists select.
     */
    data class BuyRedirectStrategy(
        val minVersion: String? = null,
        val maxVersion: String? = null,
        val includeCountries: List<String>? = null,
        val excludeCountries: List<String>? = null,
        val redirectMode: Int = 0,
    )
}
