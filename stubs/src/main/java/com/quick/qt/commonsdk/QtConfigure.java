// Stand-in for the QuickTracking analytics SDK's configuration class (com.quick.qt.commonsdk),
// which is not available here. The device id (UMID) is a random id made once and kept in the
// app's SharedPreferences. Nothing is sent anywhere, so the set-up calls only take their settings.
package com.quick.qt.commonsdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class QtConfigure {

    private QtConfigure() {
    }

    public static void setLogEnabled(boolean enabled) {
    }

    public static void setCustomDomain(String primaryDomain, String standbyDomain) {
    }

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }

    public static String getUMIDString(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("qt_configure", Context.MODE_PRIVATE);
        String umid = prefs.getString("umid", null);
        if (umid == null) {
            umid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("umid", umid).apply();
        }
        return umid;
    }
}
