package com.melremex.ai.module.common.service

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.template.IProvider
import com.melremex.ai.module.mine.entity.MsgUnreadData

/** The home screen's input box, shared with the quick creation screen. */
interface HomeInputService : IProvider {
    fun setContent(content: String)
    fun getTitle(): Int?
    fun setTitle(type: Int)
    fun setImages(fileIds: List<String>)
}

/** The home screen's top area. */
interface HomeService : IProvider {
    fun updateTopUI(fragment: Fragment?)
}

/** Selects a tab of the home screen. */
interface HomeTabProvider : IProvider {
    fun setTabId(fragment: Fragment, id: String)
}

/** The consent (CMP) prompt. */
interface CmpService : IProvider {
    fun check()
    fun tryOpen(activity: Activity)
}

/** Push messages: [handleIntent] gives the address a push opened the app with, or null. */
interface PushService : IProvider {
    fun handleIntent(intent: Intent?): String?
}

/** The message box, provided through ARouter ("/module_msgbox/msgbox_model"). */
interface MsgboxService : IProvider {
    fun checkMessageStatus(callback: (MsgUnreadData?) -> Unit)
}
