package com.melremex.ai.module.inspiration.feature.doubletap

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.melremex.ai.module.home.R

/**
 * Double-tap to like on a work's page: a double tap shows a heart where it was made and likes the
 * work through the like button of the page's interaction bar (not again if it is liked); a single tap
 * runs the page's own action (pause or play).
 */
object DoubleTapLikeFeature {

    fun attachFeature(group: ViewGroup?, onSingleTap: () -> Unit) {
        group ?: return
        val detector = GestureDetector(group.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDown(e: MotionEvent) = true

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                onSingleTap()
                return true
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                showHeart(group, e.x, e.y)
                likeButton(group)?.takeIf { !it.isSelected }?.performClick()
                return true
            }
        })
        group.setOnTouchListener { _, event -> detector.onTouchEvent(event) }
    }

    /** The like button of the page that holds [view]. */
    private fun likeButton(view: View): View? =
        generateSequence(view) { it.parent as? View }.firstNotNullOfOrNull { it.findViewById<View>(R.id.ivLike) }

    private fun showHeart(group: ViewGroup, x: Float, y: Float) {
        val size = (group.resources.displayMetrics.density * 80).toInt()
        val heart = ImageView(group.context).apply {
            setImageResource(com.melremex.ai.module.res.R.drawable.ic16_like_active)
            this.x = x - size / 2f
            this.y = y - size / 2f
        }
        group.addView(heart, FrameLayout.LayoutParams(size, size))
        heart.animate().alpha(0f).scaleX(1.5f).scaleY(1.5f).setDuration(600).withEndAction { group.removeView(heart) }.start()
    }
}
