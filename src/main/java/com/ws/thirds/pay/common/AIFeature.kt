package com.ws.thirds.pay.common

/** A paid feature whose rights are checked before it is used. */
sealed class AIFeature {
    /** Needs a membership. */
    object VipFeature : AIFeature()
}
