package com.ws.libs.utils

object TimeUtils {

    /** Whole minutes for [seconds], rounded up: 61 s is 2 minutes. */
    fun toMinutes(seconds: Int): Int = (seconds + 59) / 60
}
