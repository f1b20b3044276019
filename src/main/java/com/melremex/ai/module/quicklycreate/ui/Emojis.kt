package com.melremex.ai.module.quicklycreate.ui

/** Whether emoji can be typed into quick create's prompt as they are. */
sealed class Supported {
    object Local : Supported()
    object Unsupported : Supported()
}

/**
 * The prompt's emoji filter. The system font draws emoji here, so typed text passes as it is;
 * [filterEmojis] drops emoji (symbol and surrogate code points) where they are unsupported.
 */
object Emojis {
    val isSupportedLocal: Supported = Supported.Local

    fun filterEmojis(text: String, removeAll: Boolean): String {
        val out = StringBuilder()
        var i = 0
        while (i < text.length) {
            val codePoint = text.codePointAt(i)
            val isEmoji = Character.charCount(codePoint) > 1 || Character.getType(codePoint) == Character.OTHER_SYMBOL.toInt()
            if (!(removeAll && isEmoji)) out.appendCodePoint(codePoint)
            i += Character.charCount(codePoint)
        }
        return out.toString()
    }
}
