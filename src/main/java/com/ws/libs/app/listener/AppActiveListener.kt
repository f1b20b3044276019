package com.ws.libs.app.listener

import android.app.Activity

/** Told by [com.ws.libs.app.AppManager] when the app as a whole comes to or leaves the foreground. */
interface AppActiveListener {

    /** The first activity became visible again; [activity] is that activity. */
    fun onAppBackgroundToForeground(activity: Activity)

    /** The last visible activity stopped; [activity] is that activity. */
    fun onAppForegroundToBackground(activity: Activity)
}
