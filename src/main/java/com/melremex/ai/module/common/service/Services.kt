package com.melremex.ai.module.common.service

import com.alibaba.android.arouter.launcher.ARouter

/*
 * The optional services, looked up by interface in ARouter's provider tables; each is null when
 * no module of this build provides it.
 */

private fun <T> provider(service: Class<out T>): T? = ARouter.getInstance().navigation(service)

fun homeInputService(): HomeInputService? = provider(HomeInputService::class.java)

fun getCmpService(): CmpService? = provider(CmpService::class.java)

val cmpService: CmpService?
    @JvmName("cmpServiceOrNull") get() = getCmpService()

fun pushService(): PushService? = provider(PushService::class.java)

fun msgboxService(): MsgboxService? = provider(MsgboxService::class.java)

val creativeGuideService: CreativeGuideService?
    get() = provider(CreativeGuideService::class.java)

val homeService: HomeService?
    get() = provider(HomeService::class.java)

val homeTabProvider: HomeTabProvider?
    get() = provider(HomeTabProvider::class.java)

val myPromptService: MyPromptService?
    get() = provider(MyPromptService::class.java)
