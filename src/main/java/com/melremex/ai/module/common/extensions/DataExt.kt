package com.melremex.ai.module.common.extensions

import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.facade.Postcard
import com.melremex.ai.module.res.R
import com.ws.libs.utils.getDpf
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** This string, or [default]'s when it is null or empty. */
inline fun String?.ifNullOrEmpty(default: () -> String?): String? = if (isNullOrEmpty()) default() else this

/** 1 is true; anything else, null included, is false. */
fun Int?.toBoolean(): Boolean = this == 1

fun Boolean.toIntString(): String = if (this) "1" else "0"

fun Bundle.getIntOrNull(key: String): Int? = if (containsKey(key)) getInt(key) else null

/** dp to px. */
val Int.dp: Float
    get() = getDpf(this)

fun Postcard.withIntNotNull(key: String, value: Int?): Postcard = if (value == null) this else withInt(key, value)

fun Postcard.withLongNotNull(key: String, value: Long?): Postcard = if (value == null) this else withLong(key, value)

/** Emits only when the value differs from the last one. */
fun <T> LiveData<T>.distinctUntilChanged(): LiveData<T> {
    val out = MediatorLiveData<T>()
    var first = true
    out.addSource(this) {
        if (first || out.value != it) {
            first = false
            out.value = it
        }
    }
    return out
}

private val shortCount = DecimalFormat("0.#").apply { roundingMode = RoundingMode.DOWN }

/** A count for display: 999, 1.2k, 3.4w (ten thousands); null is 0. */
fun numberConvertToWorK(count: Number?): String {
    val n = count?.toLong() ?: 0L
    return when {
        n >= 10_000 -> shortCount.format(n / 10_000.0) + "w"
        n >= 1_000 -> shortCount.format(n / 1_000.0) + "k"
        else -> n.toString()
    }
}

@JvmName("numberToWorK")
fun Number?.numberConvertToWorK(): String = numberConvertToWorK(this)

/** The digits of this string, in order, e.g. "res_type_3" gives "3". */
fun String.extractNumbersUp(): String = filter { it.isDigit() }

/** Milliseconds since the epoch as local date text. */
fun Long.formatTimestampWithPattern(pattern: String = "yyyy-MM-dd"): String =
    SimpleDateFormat(pattern, Locale.getDefault()).format(Date(this))

/** "{a,b,c}". */
fun Iterable<*>.toCurlyBracesString(): String = joinToString(",", "{", "}")

private val referenceImageTag = Regex("\\[\\[@img(\\d+)]]")

/** Turns each `[[@imgN]]` tag of a prompt into the readable name of reference image N. */
fun String?.replaceReferenceImagePlaceholders(context: Context): String =
    orEmpty().replace(referenceImageTag) { context.getString(R.string.refer_video_image_number, it.groupValues[1]) }

/** Replaces, in the list [listAccessor] reads from the value, the items that match [predicate]. */
fun <P : Any, T> MutableLiveData<P>.updateListItem(
    listAccessor: (P) -> List<T>?,
    predicate: (T) -> Boolean,
    updateItem: (T) -> T,
    updateParent: (P, List<T>) -> P,
) {
    val parent = value ?: return
    val list = listAccessor(parent) ?: return
    setOrPost(updateParent(parent, list.map { if (predicate(it)) updateItem(it) else it }))
}

/** Drops, from the list [listAccessor] reads from the value, the items that match [predicate]. */
fun <P : Any, T> MutableLiveData<P>.removeListItem(
    listAccessor: (P) -> List<T>?,
    predicate: (T) -> Boolean,
    updateParent: (P, List<T>) -> P,
) {
    val parent = value ?: return
    val list = listAccessor(parent) ?: return
    setOrPost(updateParent(parent, list.filterNot(predicate)))
}

private fun <P> MutableLiveData<P>.setOrPost(v: P) {
    if (Looper.myLooper() == Looper.getMainLooper()) value = v else postValue(v)
}
