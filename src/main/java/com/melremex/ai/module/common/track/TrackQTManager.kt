/*
 * Wraps the QT analytics SDK. preInit and init configure it with an app key that depends on the
 * build. registerGlobalProperties attaches app, user and device fields, plus Adjust attribution on
 * global builds, as global properties, and track sends a named event with its data. init also
 * reads the SDK's UMID into distinctId and starts AbTestManager with the same app key and the
 * device id. preRegisterGlobalProperties registers the same property set, but without the device
 * id.
 */
package com.melremex.ai.module.common.track

import android.content.Context
import android.view.View
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.quick.qt.analytics.QtTrackAgent
import com.quick.qt.commonsdk.QtConfigure
import com.melremex.ai.module.common.extensions.getApp
import com.melremex.ai.module.common.extensions.ifNullOrEmpty
import com.melremex.ai.module.common.helper.arouter.getAccount
import com.melremex.ai.module.common.helper.debug.DebugHelper
import com.melremex.ai.module.common.lang.LanguageInstance
import com.melremex.ai.module.common.track.abtest.AbTestManager
import com.melremex.ai.module.common.utils.DeviceHelper
import com.ws.libs.app.base.BaseApplication
import com.ws.libs.utils.AppUtils
import flags.BuildFlags
import logging.LogHelper
import org.json.JSONException

object TrackQTManager {

    /**
     * These keys name the global properties. tid, pid and version_code always get a value. did,
     * uid and the attribution keys go through putNotNull and are left out when their value is
     * null.
     */
    const val KEY_TID = "tid"
    const val KEY_UID = "uid"
    const val KEY_DID = "did"
    const val KEY_PID = "pid"
    const val KEY_VERSION_CODE = "version_code"

    const val KEY_LANGUAGE = "language"
    const val KEY_SOURCE = "source"
    const val KEY_SOURCE_TYPE = "source_type"
    const val KEY_SOURCE_ID = "source_id"

    var languageName: String? = null
    /**
     * App key to register with the QT SDK.
     */
    private val APP_KEY = if (DebugHelper.isReleaseOfficial()) {
        "YOUR_QT_RELEASE_APP_KEY"
    } else {
        "YOUR_QT_TEST_APP_KEY"
    }

    /**
     * The getter's ifNullOrEmpty block asks the SDK for the UMID using the application instance
     * and stores the result back through the private setter, so the next read reuses it.
     */
    var distinctId: String? = null
        get() = field.ifNullOrEmpty {
            QtConfigure.getUMIDString(BaseApplication.instance).also { distinctId = it }
        }
        private set

    fun init(context: Context, enableLog: Boolean) {
        QtConfigure.setLogEnabled(enableLog) //日志开关
        QtConfigure.init(context, APP_KEY, "unknown", 1, "")

        // The registration done here includes the device id, unlike preRegisterGlobalProperties.
        registerGlobalProperties(context)

        distinctId = QtConfigure.getUMIDString(context)
        // Falls back to the application's UMID when the SDK returned none
        distinctId

        AbTestManager.init(context, "https://analytics.example:8106", APP_KEY, DeviceHelper.getDeviceId())
    }

    /**
     * Sets the custom reporting domain, then pre-initialises the SDK with the same app key and a
     * fixed channel string. Unlike init, it sets no logging, registers no properties and starts no
     * A/B test.
     */
    fun preInit(context: Context) {
        QtConfigure.setCustomDomain("https://analytics.example:8106", null)
        QtConfigure.preInit(context, APP_KEY, "tencent")
    }

    fun preRegisterGlobalProperties(context: Context) {
        val appContext = context.applicationContext
        val info = mutableMapOf<String, Any>()
        info.put(KEY_TID, "Melremex_App")
        info.put(KEY_PID, LanguageInstance.productId().toString()) //产品ID
        // If AppUtils returns null for the version, "1.0.0" is sent instead, so version_code is
        // never absent.
        info.put(KEY_VERSION_CODE, AppUtils.getAppVersion(appContext) ?: "1.0.0")//版本号
        info.putNotNull(KEY_UID, getAccount().userInfo.uid.toString())//用户ID
        // Global builds add the language name and the Adjust network, campaign and creative. If
        // Adjust has no attribution yet, attr is null and those three keys are omitted. Non-global
        // builds always send a fixed source string instead.
        if (BuildFlags.isGlobalBuild) {
            info.putNotNull(KEY_LANGUAGE, LanguageInstance.languageName())
            val attr: AdjustAttribution? = Adjust.getAttribution()
            info.putNotNull(KEY_SOURCE, attr?.network)
            info.putNotNull(KEY_SOURCE_TYPE, attr?.campaign)
            info.putNotNull(KEY_SOURCE_ID, attr?.creative)
        } else {
            info.put(KEY_SOURCE, "tencent")
        }

        QtTrackAgent.registerGlobalProperties(appContext, info)
    }

    fun registerGlobalProperties(context: Context) {
        val appContext = context.applicationContext
        val info = mutableMapOf<String, Any>()
        info.put(KEY_TID, "Melremex_App")
        info.put(KEY_PID, LanguageInstance.productId().toString()) //产品ID
        info.putNotNull(KEY_DID, DeviceHelper.getDeviceId())
        info.put(KEY_VERSION_CODE, AppUtils.getAppVersion(appContext) ?: "1.0.0")//版本号
        info.putNotNull(KEY_UID, getAccount().userInfo.uid.toString())//用户ID
        if (BuildFlags.isGlobalBuild) {
            info.putNotNull(KEY_LANGUAGE, LanguageInstance.languageName())
            val attr: AdjustAttribution? = Adjust.getAttribution()
            info.putNotNull(KEY_SOURCE, attr?.network)
            info.putNotNull(KEY_SOURCE_TYPE, attr?.campaign)
            info.putNotNull(KEY_SOURCE_ID, attr?.creative)
        } else {
            info.put(KEY_SOURCE, "tencent")
        }
        QtTrackAgent.registerGlobalProperties(appContext, info)
    }

    /**
     * Sends eventName and data using the context from getApp(). The default data is a new empty
     * map, so an event can be sent with no fields. Only JSONException is caught and printed; any
     * other exception reaches the caller. QA builds also log the event and its data.
     */
    fun track(eventName: String, data: Map<String, Any> = LinkedHashMap<String, Any>()) {
        try {
            QtTrackAgent.onEventObject(getApp(), eventName, data)
            if (DebugHelper.isQABuild()) {
                LogHelper.debug("TrackQTManager", "track: $eventName, data: $data")
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun exposure(view: View, eventName: String, data: Map<String, Any>) {
        // Exposure events are not reported
    }

}
