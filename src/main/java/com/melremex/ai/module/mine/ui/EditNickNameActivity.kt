package com.melremex.ai.module.mine.ui

import android.text.InputFilter
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.helper.http.CustomHttpException
import com.melremex.ai.module.common.helper.http.RetrofitClient
import com.melremex.ai.module.common.widget.CommonToolbarLayout
import com.melremex.ai.module.mine.R
import com.melremex.ai.module.mine.api.MineApi
import com.melremex.ai.module.mine.entity.UploadAvatarBody

/** Personal info → Nickname: the current name ([nickName]), at most 20 characters, saved with `MineApi.updateInfo`. */
@Route(path = "/module_mine/edit_nick_name_activity")
class EditNickNameActivity : BaseActivity() {
    override fun initView() {
        setContentView(R.layout.activity_edit_profile_text)
        super.initView()
        editProfileText(R.string.edit_nickname, R.string.nickname_limit_20, 20, intent.getStringExtra("nickName")) {
            UploadAvatarBody(nickName = it)
        }
    }
}

/**
 * The profile text editors' screen (`activity_edit_profile_text`): [title], the text [current] limited to [max]
 * characters with [hint]; Save sends the text as [body] makes it and closes, a refusal is told in a toast.
 */
internal fun BaseActivity.editProfileText(title: Int, hint: Int, max: Int, current: String?, body: (String) -> UploadAvatarBody) {
    val toolbar = requireViewById<CommonToolbarLayout>(R.id.toolbar)
    toolbar.setToolsBarTitle(getStr(title))
    toolbar.setOnCloseClick { finish() }
    val content = requireViewById<EditText>(R.id.etContent)
    content.filters = arrayOf(InputFilter.LengthFilter(max))
    content.setHint(hint)
    content.setText(current)
    requireViewById<android.view.View>(R.id.btnSave).onLightClickListener {
        showLoading()
        lifecycleScope.launchSafely {
            val saved = runCatching { RetrofitClient.create(MineApi::class.java).updateInfo(body(content.text.toString())) }
            hideLoading()
            saved.onSuccess { finish() }.onFailure {
                showToast((it as? CustomHttpException)?.message ?: getStr(R.string.server_request_failed))
            }
        }
    }
}
