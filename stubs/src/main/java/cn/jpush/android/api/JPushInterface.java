// Stand-in for the JPush SDK's entry point (cn.jiguang:jpush, not served). Only the app-icon badge
// number that the app sets: kept in the app's preferences ("jpush"/"badge_number"), where a launcher
// stand-in or a test reads it.
package cn.jpush.android.api;

import android.content.Context;

public final class JPushInterface {
    private JPushInterface() {}

    public static void setBadgeNumber(Context context, int number) {
        context.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit().putInt("badge_number", number).apply();
    }
}
