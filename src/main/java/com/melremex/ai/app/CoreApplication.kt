/*
 * Sets up the application process. Static refresh-layout defaults are registered when the class
 * loads, then onCreate initializes MMKV storage before anything that reads it. If storage cannot
 * start, the process exits. Otherwise, in the main process only, it installs logging, a crash
 * handler, the token and model-version providers used by the HTTP client, routing, debug tools and
 * tracking. Third-party SDKs wait for stored privacy consent, and a foreground/background listener
 * keeps the push badge in step with app visibility.
 */
package com.melremex.ai.app

import android.app.Activity
import android.view.Gravity
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.XXPermissions
import com.lzf.easyfloat.EasyFloat
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mmkv.MMKV
import com.melremex.ai.module.common.base.BaseActivityLifecycleCallbacks
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.entity.ModelConfig
import com.melremex.ai.module.common.file.AppFileProvider
import com.melremex.ai.module.common.helper.debug.DebugHelper
import com.melremex.ai.module.common.helper.http.RetrofitClient
import com.melremex.ai.module.common.helper.http.TokenManager
import com.melremex.ai.module.common.lang.LanguageInstance
import com.melremex.ai.module.common.locale.LocaleAwareApplication
import com.melremex.ai.module.common.track.TrackQTManager
import com.melremex.ai.module.common.track.home.HomeTrack
import com.melremex.ai.module.common.widget.refresh.CustomFootView
import com.melremex.ai.module.common.widget.refresh.CustomHeaderView
import com.melremex.ai.module.h5.manager.H5FitManager
import com.ws.libs.app.AppManager
import com.ws.libs.app.listener.AppActiveListener
import com.ws.libs.utils.ProcessUtils
import com.ws.thirds.push.common.badge.JPushBadgeManage
import vlog.VLogBuilder
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.Request
import kotlin.system.exitProcess

class CoreApplication : LocaleAwareApplication() {

    override fun onCreate() {
        super.onCreate()
        // MMKV must succeed first, because later MMKVManger reads such as the privacy flag and
        // model config depend on it.
        if (!tryInitMMKV()) {
            SplashActivity.isInitSoError = true
            exitProcess(0)
        } else if (ProcessUtils.isMainProcess(this)) {
            initVLog()
            // The existing handler is passed into the wrapper; if no default handler is installed,
            // none is replaced.
            val defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            if (defaultExceptionHandler != null) {
                Thread.setDefaultUncaughtExceptionHandler(
                    AppUncaughtExceptionHandler(
                        defaultExceptionHandler
                    )
                )
            }

            // The HTTP client calls this synchronously, so runBlocking holds the calling thread
            // until a token arrives or the 30-second limit in getTokenWithTimeout passes.
            RetrofitClient.tokenBuilder = { request ->
                runBlocking { getTokenWithTimeout(request) }
            }
            // Reads the stored "tm_model_ver" JSON list for the default config language and uses
            // the first entry's version. An empty list or a null version gives "v2.0". Input that
            // fails to parse, including a null string that fails the non-null list assignment,
            // also ends in the catch with "v2.0".
            RetrofitClient.modelVersionBuilder = {
                try {
                    val jsonStr = MMKVManger.getConfigByKey("tm_model_ver", lang = LanguageInstance.defaultConfigLang())
                    val type = object : TypeToken<List<ModelConfig>>() {}.type
                    val modelConfig: List<ModelConfig> = Gson().fromJson(jsonStr, type)
                    modelConfig.firstOrNull()?.version ?: "v2.0"
                } catch (e: Exception) {
                    "v2.0"
                }
            }

            AppFileProvider.init()
            initARouter()
            initDebugHelper()
            TrackQTManager.preInit(this)
            // Consent is read from MMKV, so until the user agrees, third-party SDKs are not
            // initialized here.
            if (MMKVManger.getPrivacyAgree()) {
                ThirdSdkInitWrapper().initSDK(this)
            }
            XXPermissions.setCheckMode(false)
            // Timestamp in milliseconds taken during application setup and stored on HomeTrack.
            HomeTrack.startTime = System.currentTimeMillis()
            H5FitManager.init()
            AppManager.addAppActiveListener(appActiveListener)
        }
    }

    // Falls back to loading the native library through the loader when the default initialization fails
    private fun tryInitMMKV() = try {
        MMKV.initialize(this)
        true
    } catch (el: UnsatisfiedLinkError) {
        el.printStackTrace()
        // The second attempt catches both Exception and UnsatisfiedLinkError, so any failure here
        // returns false instead of crashing onCreate.
        try {
            MMKV.initialize(
                this
            ) { libName ->
                System.loadLibrary(libName)
            }
            true
        } catch (el2: java.lang.Exception) {
            el2.printStackTrace()
            false
        } catch (el2: UnsatisfiedLinkError) {
            el2.printStackTrace()
            false
        }
    }

    companion object {
        private const val TAG = "CoreApplication"

        /**
         * withTimeoutOrNull cancels the token fetch after 30000 ms and returns null, which becomes
         * an empty token string.
         */
        private suspend fun getTokenWithTimeout(request: Request): String {
            return withTimeoutOrNull(30000L) { TokenManager.getToken(request) } ?: ""
        }

        /**
         * Runs once when CoreApplication is loaded, so the defaults are in place before any
         * SmartRefreshLayout is built.
         */
        init {
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
                layout.setPrimaryColorsId(com.rich.oauth.R.color.colorAccent, R.color.white)
                MaterialHeader(context)
            }
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
                ClassicsFooter(context).setDrawableSize(20f)
            }
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
                CustomHeaderView(context)
            }
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
                CustomFootView(context)
            }

        }


    }

    private fun initARouter() {
        ARouter.init(this)
    }

    private fun initDebugHelper() {
        // Everything below is registered only in QA builds, where the language flags follow the
        // debug environment and designer mode.
        if (DebugHelper.isQABuild()) {
            LanguageInstance.test = DebugHelper.isDebugEnv()
            LanguageInstance.designer = DebugHelper.isDesignerMode()
            registerActivityLifecycleCallbacks(object : BaseActivityLifecycleCallbacks() {
                // Each floating view is tagged with the activity's localClassName, so the stop
                // callback dismisses the same one. Tapping it navigates to the debug activity
                // route.
                private fun showEasyFloat(activity: Activity) {
                    EasyFloat.with(activity)
                        .setAnimator(null)
                        .setTag(activity.localClassName)
                        .setGravity(Gravity.END or Gravity.TOP, offsetY = 300)
                        .setLayout(R.layout.dialog_easy_float_env) { view ->
                            view.setOnClickListener {
                                ARouter.getInstance().build("/module_debug/debug_activity").navigation()
                            }
                        }
                        .show()
                }

                private fun dismissEasyFloat(activity: Activity) {
                    EasyFloat.dismiss(activity.localClassName, true)
                }

                // SplashActivity is skipped at both start and stop, so it never shows or dismisses
                // a floating view.
                override fun onActivityStarted(activity: Activity) {
                    if (activity !is SplashActivity) {
                        showEasyFloat(activity)
                    }
                }

                override fun onActivityStopped(activity: Activity) {
                    if (activity !is SplashActivity) {
                        dismissEasyFloat(activity)
                    }
                }
            })
        }
    }

    private val appActiveListener: AppActiveListener = object : AppActiveListener {
        // Returning to the foreground sets the badge number to zero before reinitializing it;
        // going to the background only reinitializes.
        override fun onAppBackgroundToForeground(activity: Activity) {
            JPushBadgeManage.setJPushBadgeNumber(0)
            JPushBadgeManage.initBadgeNumber()
        }

        override fun onAppForegroundToBackground(activity: Activity) {
            JPushBadgeManage.initBadgeNumber()
        }
    }

    private fun initVLog() {
        // QA builds pass log level 0 and other builds 4, with console output disabled in both
        // cases.
        val logLevel = if (DebugHelper.isQABuild()) 0 else 4
        VLogBuilder(this)
            .setConsoleLogEnabled(false)
            .setLogLevel(logLevel)
            .setEncryptKey("5cd137499c601a375f4b9c4a5e0e3a8320478c70a01cf052536e55758de7142c2d78ad38f57859420d19b0448da5f303fe91cd41a00ee86bc97fe5890556593d")
            .init()
    }

}
