// Stand-in for EasyFloat (com.github.princekin-f:EasyFloat:2.0.4), which is not served. A floating
// view inside one activity: inflated into the activity's content frame at a gravity and offset,
// kept by tag, removed by tag. Only the members the app calls.
package com.lzf.easyfloat

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lzf.easyfloat.interfaces.OnFloatAnimator
import com.lzf.easyfloat.interfaces.OnInvokeView

class EasyFloat private constructor() {

    class Builder internal constructor(private val activity: Activity) {
        private var tag: String? = null
        private var gravity = Gravity.TOP or Gravity.START
        private var offsetX = 0
        private var offsetY = 0
        private var layoutId = 0
        private var invokeView: OnInvokeView? = null

        /** The enter/exit animation; this stand-in never animates. */
        fun setAnimator(animator: OnFloatAnimator?) = this

        fun setTag(tag: String?) = apply { this.tag = tag }

        fun setGravity(gravity: Int, offsetX: Int = 0, offsetY: Int = 0) = apply {
            this.gravity = gravity
            this.offsetX = offsetX
            this.offsetY = offsetY
        }

        fun setLayout(layoutId: Int, invokeView: OnInvokeView? = null) = apply {
            this.layoutId = layoutId
            this.invokeView = invokeView
        }

        /** Adds the view over the activity's content; a view already shown under the same tag stays. */
        fun show() {
            val key = tag ?: activity.componentName.className
            if (views.containsKey(key)) return
            val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
            val view = LayoutInflater.from(activity).inflate(layoutId, content, false)
            view.translationX = offsetX.toFloat()
            view.translationY = offsetY.toFloat()
            content.addView(view, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity))
            views[key] = view
            invokeView?.invoke(view)
        }
    }

    companion object {
        private val views = mutableMapOf<String, View>()

        @JvmStatic
        fun with(activity: Activity) = Builder(activity)

        /** Removes the view shown under [tag]; [force] skips the exit animation, which this stand-in never plays. */
        @JvmStatic
        @JvmOverloads
        fun dismiss(tag: String? = null, force: Boolean = false) {
            val view = views.remove(tag ?: return) ?: return
            (view.parent as? ViewGroup)?.removeView(view)
        }
    }
}
