/*
 * Runs the launch flow as a chain of callbacks. initView handles a deeplink or stops on
 * isInitSoError, then checkStorageSpace leads to getPrivacyAgree, then checkPermission, then
 * forwardMain, then onVideoPlayComplete, which opens the main screen or the guide and finishes
 * this activity. The activity keeps two pieces of state: pushUrl, captured from the launch intent,
 * and isForwardSystemSetting, which lets onResume pick the chain back up after a trip to storage
 * settings.
 */
package com.melremex.ai.app

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.Drawable
import android.provider.Settings
import android.view.View
import androidx.core.view.isVisible
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.gyf.immersionbar.ImmersionBar
import com.quick.qt.analytics.QtTrackAgent
import com.melremex.ai.app.databinding.ActivitySplashBinding
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.extensions.getFreeSpace
import com.melremex.ai.module.common.extensions.isLowMemoryDevice
import com.melremex.ai.module.common.extensions.getApp
import com.melremex.ai.module.common.helper.arouter.forwardMainActivity
import com.melremex.ai.module.common.helper.arouter.getAccount
import com.melremex.ai.module.common.helper.config.preloadConfig
import com.melremex.ai.module.common.service.getCmpService
import com.melremex.ai.module.common.service.pushService
import com.melremex.ai.module.common.track.home.HomeTrack
import com.melremex.ai.module.common.utils.ArouterHelper
import com.melremex.ai.module.common.utils.permissions.NotificationPermissionHelper
import com.melremex.ai.module.common.widget.dialog.CommonDialog
import com.melremex.ai.module.common.widget.dialog.PrivacyDialog
import com.melremex.ai.module.main.AdjustManager
import com.melremex.ai.module.main.MainActivity
import com.melremex.ai.module.res.R
import com.ws.libs.app.AppManager
import com.ws.libs.utils.DeviceUtils
import com.ws.libs.utils.getMainHandler
import logging.LogHelper

/**
 * 闪屏页
 */
@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity() {

    /**
     * The init block registers this provider with the base class, and binding is delegated to the
     * same provider.
     */
    private val viewProvider = ViewBindingProvider(ActivitySplashBinding::class.java)

    private val binding: ActivitySplashBinding by viewProvider

    /**
     * Set in initView from the push service only when AppDefaults.defaultFlag is true; otherwise
     * it stays null. It is read later, when onVideoPlayComplete hands it to the main screen or the
     * guide.
     */
    private var pushUrl: String? = null

    init {
        // Runs at construction, so the provider is already registered before any lifecycle
        // callback such as initView.
        setViewProvider(viewProvider)
    }

    companion object {
        /**
         * Lives in the companion, so it is shared by every instance. When true, initView stops
         * after the deeplink check, getPrivacyAgree returns at once and onVideoPlayComplete skips
         * navigation.
         */
        var isInitSoError = false
    }

    override fun initView() {
        super.initView()
        // A deeplink is only handled when MainActivity is already running. The target page is
        // opened and the splash closes without showing anything.
        if (checkDeeplink()) {
            finish()
            return
        }
        if (isInitSoError) {
            return
        }
        ImmersionBar.with(this).transparentStatusBar().transparentNavigationBar().fitsSystemWindows(false).statusBarDarkFont(false).init()
        if (MMKVManger.getPrivacyAgree()) {
            // Login starts here only if consent was given on an earlier launch.
            getAccount().initLogin()
        }
        binding.ivLogo.isVisible = false
        // Starts the callback chain. A dialog may still be showing when preloadConfig and the push
        // handling below run.
        DeviceUtils.hideNavigationBar(this)
        //检查存储空间
        checkStorageSpace()
        preloadConfig()
        //cmp检测
        if (AppDefaults.defaultFlag) {
            getCmpService()?.check()
        }
        if (AppDefaults.defaultFlag) {
            LogHelper.log("firebase_push", "SplashActivity handleIntent1 : $pushUrl")
            val url = pushService()?.handleIntent(intent)
            this.pushUrl = url
            LogHelper.log("firebase_push", "SplashActivity handleIntent2 : $url")
        }
    }

    private fun checkStorageSpace() {
        val freeSpace = getFreeSpace()
        // freeSpace of 200 or less shows the dialog. For example, 120 gets a normal cancel label,
        // while 30 (50 or less) gets an empty cancel label.
        if (freeSpace <= 200) {
            val title = getString(R.string.phone_storage_full)
            val desc = getString(R.string.clear_phone_storage)
            val cancel = if (freeSpace <= 50) "" else getString(R.string.cancel)
            val confirm = getString(R.string.phone_storage_full_desc)
            val dialog = CommonDialog.create(this, title, desc, cancel, confirm)
            dialog.setOnYesClickListener {
                dialog.dismiss()
                try {
                    startActivity(Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS))
                    // Set only after the settings screen actually starts. onResume then continues
                    // with getPrivacyAgree when the user comes back. If the screen cannot start,
                    // the chain goes on right away.
                    isForwardSystemSetting = true
                } catch (ignore: Exception) {
                    getPrivacyAgree()
                }
            }
            dialog.setOnNoClickListener {
                dialog.dismiss()
                getPrivacyAgree()
            }
            // Without this, a back press or outside tap could close the dialog without either
            // button firing, and the flow would stall on the splash.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
            if (!AppDefaults.defaultFlag) {
                dialog.getTopTextView()?.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            }
            return
        }
        getPrivacyAgree()
    }

    /**
     * 视频加载完成后进入首页
     */
    private fun forwardMain() {
        // The activity is already going away, so the animation is skipped and navigation happens
        // directly.
        if (isDestroyed || isFinishing) {
            onVideoPlayComplete()
            return
        }
        // Low-memory devices show the static logo for 800 ms instead of decoding the animated
        // drawable.
        if (isLowMemoryDevice()) {
            binding.ivLogo.isVisible = true
            getMainHandler().postDelayed({ onVideoPlayComplete() }, 800L)
            return
        }
        try {
            Glide.with(this).load(R.drawable.anim_splash)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // On a failed load, navigation continues after 500 ms. Returning false
                        // leaves the usual failure handling to Glide.
                        baseHandler.postDelayed({ onVideoPlayComplete() }, 500)
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        if (resource is WebpDrawable) {
                            // A loop count of 1 lets the animation end, which fires onAnimationEnd
                            // a single time and triggers navigation.
                            resource.setLoopCount(1)
                            resource.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                                override fun onAnimationEnd(drawable: Drawable?) {
                                    super.onAnimationEnd(drawable)
                                    onVideoPlayComplete()
                                }
                            })
                        }
                        // Returning false lets Glide put the drawable into ivBg itself, which
                        // starts it playing.
                        return false
                    }
                })
                .into(binding.ivBg)
        } catch (ignore: Exception) {
            ignore.printStackTrace()
            baseHandler.postDelayed({ onVideoPlayComplete() }, 500L)
        }
    }

    /**
     * Raised when the storage settings screen is opened, and cleared on every onResume.
     */
    private var isForwardSystemSetting = false

    private fun checkPermission() {
        // forwardMain runs through the callback that the helper invokes.
        NotificationPermissionHelper.checkNotificationPermission(this) { forwardMain() }
    }

    /**
     * 获取用户隐私权限
     */
    private fun getPrivacyAgree() {
        if (isInitSoError) return
        try {
            // With consent already stored, the dialog is skipped. Declining in the dialog still
            // reaches forwardMain, but bypasses the notification permission step.
            if (MMKVManger.getPrivacyAgree()) {
                checkPermission()
                return
            }
            val dialog = PrivacyDialog.create(this)
            dialog.setOnAgreeClick { checkPermission() }
            dialog.setOnNotAgreeClick { forwardMain() }
            dialog.show()
        } catch (exception: ExceptionInInitializerError) {
            // If a class initializer fails during this step, the tracking agent is notified and
            // the whole app exits.
            QtTrackAgent.onKillProcess(getApp())
            AppManager.exitApp()
            exception.printStackTrace()
        }
    }

    fun onVideoPlayComplete() {
        // Tracked before the isInitSoError check, so the event is sent even when navigation is
        // skipped.
        AdjustManager.trackSuccessEvent(applicationContext)
        if (isInitSoError) return
        val hasShowGuide = MMKVManger.hasShowAppGuide()
        if (hasShowGuide) {
            forwardMainActivity(pushUrl = pushUrl)
        } else {
            HomeTrack.setFirstLaunch(true)
            // The flag is saved before the guide opens, so later launches go straight to the main
            // screen. Only this branch forwards intent.data.
            MMKVManger.setHasShowAppGuide(true)
            startActivity(Intent(this, AppGuideActivity::class.java).setData(intent.data).putExtra("pushUrl", pushUrl))
        }
        // Both branches close the splash so it is not left on the back stack.
        finish()
    }

    override fun onResume() {
        super.onResume()
        // On the first resume the flag is still false. It becomes true only after the settings
        // screen was opened, so the chain resumes exactly once on return.
        if (isForwardSystemSetting) {
            getPrivacyAgree()
        }
        isForwardSystemSetting = false
    }

    /**
     * 路由跳转判断逻辑
     */
    fun checkDeeplink(): Boolean {
        var isDeeplink = false
        // On a cold start, MainActivity is not running, so deeplinks fall through to the normal
        // splash flow.
        if (AppManager.isActivityRunning(MainActivity::class.java)) {
            intent.data?.let { uri ->
                if (ArouterHelper.isUriRedirectNative(uri)) {
                    ArouterHelper.toDynamicPage(this, uri.toString())
                    isDeeplink = true
                }
            }
        }
        return isDeeplink
    }

    override fun recreateWhenLocaleChanged(): Boolean {
        return false
    }
}
