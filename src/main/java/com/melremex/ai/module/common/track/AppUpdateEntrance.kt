/*
 * Source-only annotation for parameters or types carrying one of the upgrade entry codes below; it
 * is dropped after compilation.
 */
package com.melremex.ai.module.common.track

/**
 * 文件描述：App升级入口
 */
@Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.SOURCE)
annotation class AppUpdateEntrance {
    companion object {
        const val SETTING: String = "0"
        const val APP_LAUNCH: String = "1"
        const val PROJECT_NEW_FUNCTION: String = "2"
    }
}
