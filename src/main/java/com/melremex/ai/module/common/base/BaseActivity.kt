package com.melremex.ai.module.common.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.base.view.ViewProviderHost
import java.util.Locale

/**
 * Base of the app's activities. The content view comes from the [ViewBindingProvider] a subclass
 * registers while its properties initialise; [initView] then [initObserve] run once it is set,
 * after ARouter has injected the route's @Autowired fields.
 */
abstract class BaseActivity : AppCompatActivity(), ViewProviderHost {

    /** The binding provider whose root becomes the view. */
    private var provider: ViewBindingProvider<*>? = null

    /** Main-thread handler whose pending work is dropped when the activity is destroyed. */
    val baseHandler = Handler(Looper.getMainLooper())

    private var loadingDialog: LoadingDialog? = null
    private var pendingLoading: Runnable? = null
    private var createdLocale: Locale? = null

    override fun getViewProvider(): ViewBindingProvider<*>? = provider

    override fun setViewProvider(provider: ViewBindingProvider<*>?) {
        this.provider = provider
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createdLocale = Locale.getDefault()
        if (isTransparent()) window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        provider?.let { setContentView(it.inflate(layoutInflater).root) }
        // The route's @Autowired fields are read in initView.
        ARouter.getInstance().inject(this)
        initView()
        initObserve()
    }

    open fun initView() {}

    open fun initObserve() {}

    /** A transparent activity gets a see-through window background. */
    open fun isTransparent(): Boolean = false

    /** Whether the activity is recreated when it comes back after the app language changed. */
    open fun recreateWhenLocaleChanged(): Boolean = true

    /** Whether back sends the task to the background instead of finishing the activity. */
    open fun isMoveTaskToBack(): Boolean = false

    override fun onResume() {
        super.onResume()
        if (recreateWhenLocaleChanged() && createdLocale != null && createdLocale != Locale.getDefault()) {
            createdLocale = Locale.getDefault()
            recreate()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (isMoveTaskToBack()) moveTaskToBack(true) else super.onBackPressed()
    }

    /**
     * Shows the loading view, after [delay] ms if given; [hideLoading] before then cancels it.
     * [onCancel] runs when the user dismisses a cancelable loading view.
     */
    fun showLoading(
        text: String? = null,
        cancelable: Boolean = true,
        onCancel: (() -> Unit)? = null,
        delay: Long = 0L,
        cancelOnTouchOutside: Boolean = true
    ) {
        runOnUiThread {
            pendingLoading?.let { baseHandler.removeCallbacks(it) }
            val show = Runnable {
                pendingLoading = null
                if (!isFinishing && !isDestroyed) {
                    val dialog = loadingDialog ?: LoadingDialog(this).also { loadingDialog = it }
                    dialog.show(text, cancelable, cancelOnTouchOutside, onCancel)
                }
            }
            if (delay > 0) {
                pendingLoading = show
                baseHandler.postDelayed(show, delay)
            } else {
                show.run()
            }
        }
    }

    /** Changes the text of the loading view. */
    fun setLoadingTitle(text: String?) {
        runOnUiThread { loadingDialog?.setText(text) }
    }

    /** Hides the loading view; may be called from any thread. */
    fun hideLoading() {
        runOnUiThread {
            pendingLoading?.let { baseHandler.removeCallbacks(it) }
            pendingLoading = null
            loadingDialog?.takeIf { it.isShowing }?.dismiss()
        }
    }

    override fun onDestroy() {
        baseHandler.removeCallbacksAndMessages(null)
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
        super.onDestroy()
    }
}
