/*
 * Extensions that take the first run of digits from an image key to build a prompt token or a
 * numbered reference label.
 */
package com.melremex.ai.module.create.video.util

import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.res.R

/**
 * desc   : 将指定list的数据转换成特殊富文本prompt
 */
fun List<Pair<String, Boolean>>.getInputPrompt(): String {
    // Flagged pairs become tokens, e.g. ("image_3", true) gives [[@img3]]; unflagged text passes
    // through, and all parts are joined with no separator.
    return map { if (it.second) "[[@img${Regex("\\d+").find(it.first)?.value}]]" else it.first }.joinToString("")
}

/**
 * desc   :  匹配输入数字 如image_0, 0将转换成 参考图片0, 如error则返回空
 */
fun String.tagByText(): String {
    return Regex("\\d+").find(this)?.value?.let {
        getStr(R.string.refer_video_image_number, it)
    } ?: ""
}
