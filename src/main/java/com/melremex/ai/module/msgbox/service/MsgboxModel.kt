package com.melremex.ai.module.msgbox.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.helper.http.RetrofitClient
import com.melremex.ai.module.common.lang.LanguageInstance
import com.melremex.ai.module.common.service.MsgboxService
import com.melremex.ai.module.inspiration.entity.unreadBody
import com.melremex.ai.module.mine.api.UserInfoApi
import com.melremex.ai.module.mine.entity.MsgUnreadData
import kotlinx.coroutines.MainScope

/** The message box's provider: whether the account has unread messages, told on the main thread. */
@Route(path = "/module_msgbox/msgbox_model")
class MsgboxModel : MsgboxService {
    private val api by lazy { RetrofitClient.create(UserInfoApi::class.java) }

    override fun checkMessageStatus(callback: (MsgUnreadData?) -> Unit) {
        MainScope().launchSafely {
            callback(api.checkunreadMsg(unreadBody(LanguageInstance.productId().toString())))
        }
    }

    override fun init(context: Context?) {}
}
