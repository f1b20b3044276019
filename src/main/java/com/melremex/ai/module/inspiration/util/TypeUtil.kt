/*
 * Maps an output file type code to INSPIRATIONTYPE: 1 gives video, 2 gives music, 3 gives image.
 * Null or any other code falls back to image.
 */
package com.melremex.ai.module.inspiration.util

import com.melremex.ai.module.inspiration.vm.INSPIRATIONTYPE

object TypeUtil {

    fun getTypeFromOutputFile(outputFileType: Int?): INSPIRATIONTYPE {
        return when (outputFileType) {
            3 -> INSPIRATIONTYPE.IMAGE
            1 -> INSPIRATIONTYPE.VIDEO
            2 -> INSPIRATIONTYPE.MUSIC
            else -> INSPIRATIONTYPE.IMAGE
        }
    }
}
