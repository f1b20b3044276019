package com.ws.libs.media.player

/** Milliseconds as "mm:ss" (minutes not capped at 59): 65_000 is "01:05". */
fun formatMediaTime(timeMs: Long): String = (timeMs / 1000).formatSecondsToMmSs()

@JvmName("formatMediaTimeOf")
fun Long.formatMediaTime(): String = formatMediaTime(this)

/** Seconds as "mm:ss": 65 is "01:05". */
fun Long.formatSecondsToMmSs(): String = "%02d:%02d".format(this / 60, this % 60)

/** This position as a whole percentage of [duration] (0 when the duration is unknown). */
fun Long.formatProgress(duration: Long): Int = if (duration <= 0) 0 else (this * 100 / duration).toInt()
