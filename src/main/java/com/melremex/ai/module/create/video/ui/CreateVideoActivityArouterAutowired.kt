/*
 * Copies route arguments onto a CreateVideoActivity. inject casts the given object to that
 * activity and sets its trackEntity from the "ARG_ENTRY" Serializable extra.
 */
package com.melremex.ai.module.create.video.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.melremex.ai.module.common.entity.FunctionTrackEntry

public class `CreateVideoActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance()
            .navigation(SerializationService::class.java)
        val target: CreateVideoActivity = `object` as CreateVideoActivity
        // The nullable cast yields null when the extra is missing; a value of another type throws
        // ClassCastException.
        target.trackEntity = target.intent.getSerializableExtra("ARG_ENTRY") as FunctionTrackEntry?;
    }
}
