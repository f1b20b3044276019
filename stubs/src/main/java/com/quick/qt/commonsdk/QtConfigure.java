// Stand-in for the QuickTracking analytics SDK's configuration class (com.quick.qt.commonsdk),
// which is not available here. The device id (UMID) is a random id made once and kept in the
// app's SharedPreferences.
package com.quick.qt.commonsdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class QtConfigure {

    private QtConfigure() {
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
