/*
 * Watches a RecyclerView's scrolling and reports the range of item positions that are fully on
 * screen to an ExposureListener. Every scroll callback runs checkExposure, which timeMillis
 * throttles to at most once per 500 ms while scrolling. Reaching the idle state clears timeMillis,
 * so the position where the list comes to rest is always reported. Edge items whose visible share
 * is below the threshold are trimmed from the reported range.
 */
package com.melremex.ai.module.task.play

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ExposureMonitor(
    private val recyclerView: RecyclerView,
    private val exposureListener: ExposureListener
) {

    /** 曝光度的阀值 */
    private val exposureThreshold = 99

    /** 两次曝光的时间差阀值(避免每次快速滑动都频繁调用) */
    private val timeGapThreshold = 500

    /** 记录上一次曝光的时间 */
    var timeMillis: Long = -1L

    init {
        setup()
    }

    private fun checkExposure() {
        val exposureTimeMillis = System.currentTimeMillis()
        // 距离上次曝光的时间大于指定的阀值时才判断曝光
        if (timeMillis > 0 && exposureTimeMillis - timeMillis < timeGapThreshold) {
            return
        }
        timeMillis = exposureTimeMillis

        // The cast expects a LinearLayoutManager; if no layout manager is set, the check ends
        // here.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
        layoutManager ?: return

        var firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        var lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        // A negative position means no item is visible, for example when the list is empty.
        if (firstVisibleItemPosition < 0 || lastVisibleItemPosition < 0) {
            return
        }

        var firstView = layoutManager.findViewByPosition(firstVisibleItemPosition)
        // Partly clipped edge items are trimmed from the range, but firstView still refers to the
        // untrimmed first item.
        if (firstView != null && !isViewVisible(firstView)) {
            firstVisibleItemPosition += 1
        }
        val lastView = layoutManager.findViewByPosition(lastVisibleItemPosition)
        if (lastView != null && !isViewVisible(lastView)) {
            lastVisibleItemPosition -= 1
        }
        exposureListener.onExposed(firstView, firstVisibleItemPosition, lastVisibleItemPosition)
    }

    // 判断控件是否显示在屏幕上
    private fun isViewVisible(view: View): Boolean {
        val rect = Rect()
        if (!view.getGlobalVisibleRect(rect)) {
            return false
        }
        val visibleArea = rect.width() * rect.height()
        val totalArea = view.width * view.height
        // Example: a 100x200 view with a 100x198 visible rect gives 99%, which just meets the
        // threshold of 99.
        val exposurePercentage = (visibleArea.toFloat() / totalArea.toFloat()) * 100
        return exposurePercentage >= exposureThreshold
    }

    private fun setup() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Clearing the timestamp makes this idle check bypass the time-gap throttle.
                    timeMillis = -1L
                    checkExposure()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                checkExposure()
            }
        })
    }
}
