/*
 * Sealed list-row states: an Item5 effect entry, one shared footer object, and empty and error
 * rows that carry an image Int, text and button text.
 */
package com.melremex.ai.module.home.entity

import com.melremex.ai.module.inspiration.entity.Item5

sealed class AiEffectUiLoadState {
    data class AiEffectBean(val data: Item5) : AiEffectUiLoadState()
    object FooterBean : AiEffectUiLoadState()
    data class EmptyBean(val img:Int,val txt:String,val btnTxt:String) : AiEffectUiLoadState()
    data class ErrorBean(val img:Int,val txt:String,val btnTxt:String) : AiEffectUiLoadState()
}
