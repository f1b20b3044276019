package com.melremex.ai.module.common.utils

import android.annotation.SuppressLint
import android.provider.Settings
import com.melremex.ai.module.common.extensions.getApp

/** Device identity sent with analytics. */
object DeviceHelper {

    /** The device's Android id; empty when the system has none. */
    @SuppressLint("HardwareIds")
    fun getDeviceId(): String =
        Settings.Secure.getString(getApp().contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
}
