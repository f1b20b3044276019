/*
 * Copies the "wsid" long extra from the launching intent into an OtherUserInfoActivity's field,
 * keeping the field's current value when the extra is missing.
 */
package com.melremex.ai.module.mine.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by its class name.
class `OtherUserInfoActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // Any other target type fails this cast.
    val substitute = target as OtherUserInfoActivity
    substitute.wsid = substitute.getIntent().getLongExtra("wsid", substitute.wsid)
  }
}
