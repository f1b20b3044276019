package com.melremex.ai.module.common.redbook

/** Conversion events reported for installs that came from a RedBook ad. */
enum class RedBookEventType(val value: String) {
    APP_ACTIVATION("app_activation"),
    NEXT_DAY_RETENTION("next_day_retention"),
    THREE_DAY_RETENTION("three_day_retention"),
    SEVEN_DAY_RETENTION("seven_day_retention"),
    APP_PURCHASE("app_purchase"),
}
