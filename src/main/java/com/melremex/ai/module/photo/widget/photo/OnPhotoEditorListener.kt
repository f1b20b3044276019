package com.melremex.ai.module.photo.widget.photo

import android.view.MotionEvent

/**
 * What the redraw screen hears from its brush editor: strokes added and removed (with the number
 * of views now added), a stroke or a drag/scale starting and stopping, and touches on the image.
 */
interface OnPhotoEditorListener {
    fun onAddViewListener(numberOfAddedViews: Int)
    fun onRemoveViewListener(numberOfAddedViews: Int)
    fun onStartViewChangeListener()
    fun onStopViewChangeListener()
    fun onStartDragScaleListener()
    fun onStopDragScaleListener()
    fun onTouchSourceImage(event: MotionEvent)
}
