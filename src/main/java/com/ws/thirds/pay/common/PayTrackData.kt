package com.ws.thirds.pay.common

import java.io.Serializable

/**
 * Where a purchase started, for tracking: [codeType] names the entry (e.g. a feature's pay code),
 * [shoppingId] one visit of the purchase page and [buyPageType] the kind of page.
 */
data class PayTrackData(
    val codeType: String? = null,
    var shoppingId: String? = null,
    var buyPageType: String? = null
) : Serializable
