package com.ws.libs.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast

/** The first [maxLength] characters followed by "...", or the whole string when it is not longer. */
fun String.truncate(maxLength: Int): String =
    if (length <= maxLength) this else take(maxLength) + "..."

/** Puts [text] on the clipboard and shows [tips] as a short toast when it is not empty. */
fun copyToClipboard(text: String, context: Context, tips: String?) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
    if (!tips.isNullOrEmpty()) Toast.makeText(context, tips, Toast.LENGTH_SHORT).show()
}

/** Receiver form of [copyToClipboard]. */
@JvmName("copyStringToClipboard")
fun String.copyToClipboard(context: Context, tips: String?) = copyToClipboard(this, context, tips)
