/*
 * Checks connectivity through the system ConnectivityManager's deprecated active-network info.
 */
package com.ws.libs.utils

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {

    /** True when the active network is connected. */
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the safe call gives null, and null == true is false.
        return cm.activeNetworkInfo?.isConnected == true
    }
}
