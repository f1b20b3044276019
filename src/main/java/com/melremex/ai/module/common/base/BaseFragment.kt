package com.melremex.ai.module.common.base

import eventbus.BindEventBus
import org.greenrobot.eventbus.EventBus
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.base.view.ViewProviderHost
import com.ws.libs.utils.runOnMainThread

/**
 * Base of the app's fragments. The view comes from the [ViewBindingProvider] a subclass registers
 * while its properties initialise; [initView] then [initObserve] run each time the view is created.
 */
abstract class BaseFragment : Fragment(), ViewProviderHost {

    /** The binding provider whose root becomes the view. */
    private var provider: ViewBindingProvider<*>? = null

    /** Main-thread handler whose pending work is dropped when the view is destroyed. */
    @get:JvmName("baseHandler")
    val baseHandler = Handler(Looper.getMainLooper())

    fun getBaseHandler(): Handler = baseHandler

    private var loadingDialog: LoadingDialog? = null

    override fun getViewProvider(): ViewBindingProvider<*>? = provider

    override fun setViewProvider(provider: ViewBindingProvider<*>?) {
        this.provider = provider
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        provider?.inflate(inflater, container, false)?.root
            ?: super.onCreateView(inflater, container, savedInstanceState)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fragment marked @BindEventBus gets its @Subscribe handlers while its view lives.
        if (javaClass.isAnnotationPresent(BindEventBus::class.java)) EventBus.getDefault().register(this)
        initView()
        initObserve()
    }

    open fun initView() {}

    open fun initObserve() {}

    /** Called each time the page is shown to the user: resumed, unhidden or made the visible page. */
    open fun pagerExpose() {}

    override fun onResume() {
        super.onResume()
        if (!isHidden && userVisibleHint) pagerExpose()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && isResumed) pagerExpose()
    }

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        val wasVisible = userVisibleHint
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && !wasVisible && isResumed) pagerExpose()
    }

    /** Shows the loading view over the screen; [onCancelLoading] runs when the user dismisses it. */
    fun showLoading(
        text: String? = null,
        cancelable: Boolean = true,
        onCancelLoading: (() -> Unit)? = null,
        cancelOnTouchOutside: Boolean = true
    ) {
        runOnMainThread {
            val context = context ?: return@runOnMainThread
            val dialog = loadingDialog ?: LoadingDialog(context).also { loadingDialog = it }
            dialog.show(text, cancelable, cancelOnTouchOutside, onCancelLoading)
        }
    }

    /** Changes the text of the loading view. */
    fun setLoadingTitle(text: String?) {
        runOnMainThread { loadingDialog?.setText(text) }
    }

    /** Hides the loading view; may be called from any thread. */
    fun hideLoading() {
        runOnMainThread { loadingDialog?.takeIf { it.isShowing }?.dismiss() }
    }

    override fun onDestroyView() {
        if (javaClass.isAnnotationPresent(BindEventBus::class.java)) EventBus.getDefault().unregister(this)
        baseHandler.removeCallbacksAndMessages(null)
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
        loadingDialog = null
        super.onDestroyView()
    }
}
