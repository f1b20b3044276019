package com.ws.libs.utils

import android.content.res.Resources

/**
 * dp to px, from the system display density, in the forms the app calls: `8.dp`, `8.getDp()`, `getDp(8)`
 * (whole pixels, rounded) and `8.dpf`, `8.getDpf()`, `getDpf(8)` (exact).
 */
fun getDpf(value: Number): Float = value.toFloat() * Resources.getSystem().displayMetrics.density

fun getDp(value: Number): Int = (getDpf(value) + 0.5f).toInt()

@JvmName("numberGetDp")
fun Number.getDp(): Int = getDp(this)

@JvmName("numberGetDpf")
fun Number.getDpf(): Float = getDpf(this)

val Number.dp: Int
    @JvmName("numberDp") get() = getDp(this)

val Number.dpf: Float
    @JvmName("numberDpf") get() = getDpf(this)
