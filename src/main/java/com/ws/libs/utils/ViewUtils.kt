/*
 * Kotlin extension helpers that switch a view's visibility, resize it through its layout params,
 * and smooth-scroll a NestedScrollView so a descendant's top edge lands at the top of the
 * viewport.
 */
package com.ws.libs.utils

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView

/**
 * @todo 隐藏
 */
fun View.gone() {
    visibility = View.GONE
}


/**
 * @todo 隐藏不显示占位
 */
fun View.inVisible() {
    visibility = View.INVISIBLE
}

/**
 * @todo 显示
 */
fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * @todo 滑动
 */
fun NestedScrollView.scrollToViewTop(view: View) {
    val rect = Rect()
    view.getDrawingRect(rect)
    // Maps the child's rect into the scroll view's coordinates, so rect.top becomes the child's
    // offset within the scrolled content rather than within its own parent.
    offsetDescendantRectToMyCoords(view, rect)
    val top: Int = rect.top
    // The scroll is posted to the view's message queue instead of running at once.
    post {
        this.smoothScrollTo(0, top)//滚到顶部
    }
}

/**
 * 设置高度
 */
fun View.setHeight(height: Int) {
    // Throws ClassCastException if the params are not MarginLayoutParams, and would fail if the
    // view has no params yet; reassigning them requests a new layout.
    val lp = layoutParams as ViewGroup.MarginLayoutParams
    lp.height = height
    layoutParams = lp
}

/**
 * 设置宽度
 */
fun View.setWidth(width: Int) {
    val lp = layoutParams as ViewGroup.MarginLayoutParams
    lp.width = width
    layoutParams = lp
}

/***
 * 设置宽度和高度
 */
fun View.setWidthAndHeight(width: Int, height: Int) {
    val lp = layoutParams as ViewGroup.MarginLayoutParams
    lp.width = width
    lp.height = height
    layoutParams = lp
}
