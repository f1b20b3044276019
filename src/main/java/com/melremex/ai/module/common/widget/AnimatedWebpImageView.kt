/*
 * Shows an animated WebP from a resource id or a file path through Glide, and plays it only while
 * the host lifecycle is started and this view is VISIBLE. Each load clears the previous
 * CustomTarget before issuing a new request. A WebpDrawable result is kept in animatable, set to
 * loop forever, and started when isStarted (set by ON_START, cleared by ON_STOP) and visibility
 * allow. Attaching to a window registers the lifecycle observer and reloads the remembered source
 * or the XML default. Detaching unregisters the observer and clears the requests.
 */
package com.melremex.ai.module.common.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.melremex.ai.module.common.R

/**
 * 自定义ImageView，使用Glide播放WebP动图，自动感知生命周期并管理资源释放
 */
class AnimatedWebpImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : AppCompatImageView(context, attrs), LifecycleEventObserver {

    private val TAG = javaClass.simpleName

    /**
     * The drawable that start and pause act on; it is null after a failed load, after a non-WebP
     * result, or after releaseResources.
     */
    private var animatable: WebpDrawable? = null
    /**
     * Follows the owner's started state. addObserver replays events up to the owner's current
     * state, so an already started owner sets this right away.
     */
    private var isStarted = false

    private var defaultResourceId: Int = 0
    /**
     * Remembered source: a load sets one of these and resets the other, and onAttachedToWindow
     * uses them to repeat the load after a detach cleared it; 0 and null mean nothing loaded.
     */
    private var currentResourceId: Int = 0
    private var currentFilePath: String? = null
    /**
     * Cleared before every new load, so an older request cannot deliver its drawable into the view
     * after a newer one.
     */
    private var currentTarget: CustomTarget<Drawable>? = null

    init {
        // 读取 XML 定义的默认资源
        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.AnimatedWebpImageView, 0, 0)
        try {
            // 0 when the attribute is absent, which the rest of the class treats as no default.
            defaultResourceId = ta.getResourceId(R.styleable.AnimatedWebpImageView_defaultResource, 0)
        } finally {
            ta.recycle()
        }
    }

    /**
     * Shared by both load methods. A failure stops and drops the old animatable so later start
     * calls do nothing. Returning false in both callbacks lets Glide still pass the result on to
     * the target.
     */
    private val animationListener = object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            pauseAnimation()
            animatable = null
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }
    }

    /**
     * 加载 drawable/raw 资源
     */
    fun loadWebpResource(resId: Int) {
        // 0 means no resource, so the call is ignored and the current source stays as it is.
        if (resId == 0) return
        try {
            currentResourceId = resId
            currentFilePath = null
            currentTarget?.let { Glide.with(this).clear(it) }
            currentTarget = Glide.with(this)
                .load(resId)
                .listener(animationListener)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        // Only a WebpDrawable is animated; any other drawable is shown still and
                        // leaves animatable null.
                        if (resource is WebpDrawable) {
                            setImageDrawable(resource)
                            handleWebpDrawable(resource)
                        } else {
                            setImageDrawable(resource)
                            animatable = null
                        }
                    }

                    // Glide calls this when the request is cleared, for example from
                    // releaseResources, so the view stops showing a drawable Glide may reuse.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        setImageDrawable(placeholder)
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 加载本地文件路径
     */
    fun loadWebpFile(filePath: String) {
        // Blank paths are ignored; resetting currentResourceId makes a later attach reload this
        // file instead of an old resource.
        if (filePath.isBlank()) return
        currentResourceId = 0
        currentFilePath = filePath
        currentTarget?.let { Glide.with(this).clear(it) }
        currentTarget = Glide.with(this)
            .load(filePath)
            .listener(animationListener)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    if (resource is WebpDrawable) {
                        setImageDrawable(resource)
                        handleWebpDrawable(resource)
                    } else {
                        setImageDrawable(resource)
                        animatable = null
                    }
                }
                override fun onLoadCleared(placeholder: Drawable?) {
                    setImageDrawable(placeholder)
                }
            })
    }

    /**
     * Runs after the drawable is already set on the view. If the lifecycle is not started or the
     * view is hidden, playback waits for startAnimationIfReady.
     */
    private fun handleWebpDrawable(drawable: WebpDrawable) {
        try {
            animatable = drawable
            drawable.setLoopCount(WebpDrawable.LOOP_FOREVER)
            if (isStarted && visibility == View.VISIBLE) {
                try {
                    // If restarting from frame one throws, start() resumes from the drawable's
                    // current frame instead.
                    drawable.startFromFirstFrame()
                } catch (e: Exception) {
                    drawable.start()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun bindLifecycle() {
        findViewTreeLifecycleOwner()?.lifecycle?.addObserver(this)
    }

    private fun unbindLifecycle() {
        findViewTreeLifecycleOwner()?.lifecycle?.removeObserver(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // findViewTreeLifecycleOwner searches up the attached view tree and returns null when no
        // owner is found; in that case no events arrive and isStarted stays false.
        bindLifecycle()
        // 如果已设置默认资源且当前没有其它图源，则自动加载默认资源
        if (defaultResourceId != 0 && currentResourceId == 0 && currentFilePath == null) {
            loadWebpResource(defaultResourceId)
        } else if (currentFilePath != null) {
            currentFilePath?.let { loadWebpFile(it) }
        } else if (currentResourceId != 0) {
            loadWebpResource(currentResourceId)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Source fields are kept, so onAttachedToWindow can reload them.
        unbindLifecycle()
        releaseResources()
    }

    /**
     * ON_DESTROY also removes the observer, so no further events reach this view until it is
     * attached again.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                isStarted = true
                startAnimationIfReady()
            }
            Lifecycle.Event.ON_STOP -> {
                isStarted = false
                pauseAnimation()
            }

            Lifecycle.Event.ON_DESTROY -> {
                releaseResources()
                unbindLifecycle()
            }

            else -> {}
        }
    }

    /**
     * changedView may be an ancestor, and startAnimationIfReady still checks this view's own
     * visibility.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        when (visibility) {
            View.VISIBLE -> startAnimationIfReady()
            View.INVISIBLE, View.GONE -> pauseAnimation()
        }
    }

    /**
     * Acts only when isStarted is true, the view is VISIBLE, an animatable exists and it is not
     * already running, so repeated calls never restart a running animation.
     */
    fun startAnimationIfReady() {
        try {
            if (isStarted && visibility == View.VISIBLE) {
                animatable?.let { drawable ->
                    if (!drawable.isRunning) {
                        try {
                            drawable.startFromFirstFrame()
                        } catch (e: Exception) {
                            drawable.start()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stops without rewinding and does nothing when there is no animatable or it is not running.
     */
    fun pauseAnimation() {
        animatable?.let {
            if (it.isRunning) {
                it.stop()
            }
        }
    }

    /**
     * Clears both the request bound to the view and the custom target; nothing plays until a new
     * load.
     */
    private fun releaseResources() {
        pauseAnimation()
        animatable = null
        try {
            Glide.with(this).clear(this)
            currentTarget?.let { Glide.with(this).clear(it) }
            currentTarget = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 设置默认资源，可在 XML 使用 app:defaultResource
     */
    fun setDefaultResource(resId: Int) {
        // Stored even when a source is already loaded, so a later attach with no other source
        // falls back to it; a 0 id is ignored by loadWebpResource.
        defaultResourceId = resId
        // 若当前未加载其他内容，立即加载默认资源
        if (currentResourceId == 0 && currentFilePath == null) {
            loadWebpResource(resId)
        }
    }
}
