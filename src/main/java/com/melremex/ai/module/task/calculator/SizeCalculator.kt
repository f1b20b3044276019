/*
 * Base for the grid cell sizers: callers store the content size, item count and optional "w:h"
 * ratio through update, then ask a subclass for width, height and span count, so update must run
 * first or sizing sees 0x0 with count 1. getAspectRatio prefers the stored pixel size and falls
 * back to the ratio string when either dimension is zero.
 */
package com.melremex.ai.module.task.calculator

import android.view.View

abstract class SizeCalculator {

     var contentWidth = 0
     var contentHeight = 0
     var totalCount = 1
     var ratio :String?= null


    fun getAspectRatio(): Float {
        return if (contentWidth != 0 && contentHeight != 0) {
            (contentWidth * 1.0f / contentHeight)
        } else {
            ratioPair().first / ratioPair().second.toFloat()
        }
    }

    abstract fun calculateHeight(view: View): Int

    abstract fun calculateWidth(view: View): Int

    abstract fun getSpanCount(): Int

     fun update(width:Int,height:Int,totalCount:Int=1,ratio:String?=null){
        contentWidth=width
        contentHeight=height
         this.totalCount=totalCount
         this.ratio=ratio
    }

     // 解析 "宽:高" 格式的比例，解析失败时返回 (0, 0)
     fun ratioPair():Pair<Int,Int>{
        return ratio?.split(":")?.let {
            kotlin.runCatching {
                Pair(it[0].toInt(),it[1].toInt())
            }.getOrNull()
        }?: Pair(0,0)
    }

}
