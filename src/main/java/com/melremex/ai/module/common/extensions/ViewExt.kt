package com.melremex.ai.module.common.extensions

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.Transformation
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.ws.libs.utils.KeyboardUtils

/** Clicks closer together than this are dropped by [onLightClickListener]. */
const val LIGHT_CLICK_INTERVAL = 500L

/** A click listener that drops repeated clicks within [LIGHT_CLICK_INTERVAL] ms of the last one it ran. */
fun View.onLightClickListener(block: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= LIGHT_CLICK_INTERVAL) {
            last = now
            block(it)
        }
    }
}

/**
 * Draws the page under a transparent status bar (or one of [statusBarColor]) with light or dark
 * status-bar text, and colours the navigation bar when [navigationBarColor] is given.
 */
fun Activity.toImmersive(darkFont: Boolean = false, @ColorRes statusBarColor: Int? = null, @ColorRes navigationBarColor: Int? = null) =
    ImmersionBar.with(this).immersive(darkFont, statusBarColor, navigationBarColor)

fun Fragment.toImmersive(darkFont: Boolean = false, @ColorRes statusBarColor: Int? = null, @ColorRes navigationBarColor: Int? = null) =
    ImmersionBar.with(this).immersive(darkFont, statusBarColor, navigationBarColor)

private fun ImmersionBar.immersive(darkFont: Boolean, statusBarColor: Int?, navigationBarColor: Int?) {
    if (statusBarColor == null) transparentStatusBar() else statusBarColor(statusBarColor)
    navigationBarColor?.let { navigationBarColor(it) }
    statusBarDarkFont(darkFont)
    init()
}

/** Moves the view down by the status bar's height (top margin). */
fun View.offsetStatusBarMargin() {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.topMargin += ImmersionBar.getStatusBarHeight(context)
    layoutParams = params
}

/** Pads the root's top by the status bar's height. */
fun ViewBinding.offsetStatusBarPadding() = root.run {
    setPadding(paddingLeft, paddingTop + ImmersionBar.getStatusBarHeight(context), paddingRight, paddingBottom)
}

/** Pads the root's bottom by the navigation bar's height. */
fun ViewBinding.offsetNavigationBarPadding() = root.run {
    setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + ImmersionBar.getNavigationBarHeight(context))
}

fun View.setMarginBottomForConstraintLayout(margin: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.bottomMargin = margin
    layoutParams = params
}

/** Shows [text] with the cursor at [selection] (kept within the text; the end when null). */
fun EditText.setTextWithSelection(text: CharSequence?, selection: Int?) {
    setText(text)
    setSelection((selection ?: length()).coerceIn(0, length()))
}

/** The keyboard shows a Done key; Done hides the keyboard and clears focus. */
fun EditText.setDoneActionAndHideKeyboard() {
    imeOptions = EditorInfo.IME_ACTION_DONE
    setRawInputType(inputType)
    setOnEditorActionListener { v, actionId, _ ->
        if (actionId != EditorInfo.IME_ACTION_DONE) return@setOnEditorActionListener false
        KeyboardUtils.hideSoftInput(v)
        v.clearFocus()
        true
    }
}

/** Spins the view continuously, once a second, until [stopRotating]. */
fun View.startRotating() {
    if (animation != null) return
    startAnimation(RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
        duration = 1000L
        repeatCount = Animation.INFINITE
        interpolator = LinearInterpolator()
    })
}

fun View.stopRotating() = clearAnimation()

/** Shows [text] on one line, or hides the view when the text is wider than the room it has. */
fun TextView.setTextOrHideIfOverflow(text: String) {
    this.text = text
    post {
        val room = width - paddingLeft - paddingRight
        if (room > 0 && paint.measureText(text) > room) visibility = View.GONE
    }
}

/** Loads [url] cropped to a circle, with [placeholder] while loading and on failure. */
fun ImageView.loadCircularImage(context: Context, url: String?, @DrawableRes placeholder: Int) {
    Glide.with(context).load(url).placeholder(placeholder).error(placeholder).circleCrop().into(this)
}

/** Applies [transformation] to still images and, frame by frame, to animated WebP. */
fun <T> RequestBuilder<T>.optionalWebpTransform(transformation: Transformation<Bitmap>): RequestBuilder<T> =
    optionalTransform(transformation)
        .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(transformation))

/**
 * Tracks which adapter positions show their [viewId] view on screen. After scrolling settles for
 * [debounceTime] ms, positions that came into view go to [onVisible] and those that left to
 * [onInvisible].
 */
fun RecyclerView.addDebouncedVisibilityTracker(
    @IdRes viewId: Int,
    scope: CoroutineScope,
    debounceTime: Long,
    onVisible: (List<Int>) -> Unit,
    onInvisible: (List<Int>) -> Unit,
): RecyclerView.OnScrollListener {
    var shown = emptySet<Int>()
    var job: Job? = null
    val listener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            job?.cancel()
            job = scope.launch {
                delay(debounceTime)
                val now = visiblePositions(viewId)
                (now - shown).takeIf { it.isNotEmpty() }?.let { onVisible(it.toList()) }
                (shown - now).takeIf { it.isNotEmpty() }?.let { onInvisible(it.toList()) }
                shown = now
            }
        }
    }
    addOnScrollListener(listener)
    return listener
}

private fun RecyclerView.visiblePositions(@IdRes viewId: Int): Set<Int> {
    val rect = Rect()
    return (0 until childCount).map { getChildAt(it) }
        .filter { it.findViewById<View>(viewId)?.run { isShown && getGlobalVisibleRect(rect) } == true }
        .map { getChildAdapterPosition(it) }
        .filter { it != RecyclerView.NO_POSITION }
        .toSet()
}

/**
 * Calls [onExposure] with the range of adapter positions fully shown whenever a scroll of the list
 * comes to rest (and once after its first layout).
 */
fun RecyclerView.addExposureListener(onExposure: (IntRange) -> Unit) {
    fun report() {
        val lm = layoutManager as? LinearLayoutManager ?: return
        val first = lm.findFirstCompletelyVisibleItemPosition()
        val last = lm.findLastCompletelyVisibleItemPosition()
        if (first >= 0 && last >= first) onExposure(first..last)
    }
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) report()
        }
    })
    post { report() }
}

/** Enables or disables this view and every view inside it, such as a button made of a layout with its label. */
fun View.setEnableForChildren(enabled: Boolean) {
    isEnabled = enabled
    if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).setEnableForChildren(enabled)
}
