/*
 * Copies three intent extras into a CreateAudioActivity's @Autowired fields, using the same key
 * names those fields declare. inject casts its target, so it must only be given that activity.
 */
package com.melremex.ai.module.audio.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.melremex.ai.module.common.entity.AudioGenerateConfigEntity
import com.melremex.ai.module.common.entity.FunctionTrackEntry
import com.alibaba.android.arouter.launcher.ARouter

// ARouter looks this injector up by the activity's class name plus "$$ARouter$$Autowired"
class `CreateAudioActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as CreateAudioActivity

        // If there is no extras bundle, or no "ARG_SOURCE" key, the field keeps the value it
        // already had.
        substitute.sourceFrom = substitute.intent.extras?.run {
            this.getString("ARG_SOURCE", substitute.sourceFrom)
        } ?: substitute.sourceFrom

        // A missing extra yields null here and replaces whatever the field held. "ARG_ENTRY" below
        // behaves the same way.
        substitute.editAudioConfigEntity =
            substitute.intent.getSerializableExtra("ARG_EXTEND_DATA") as AudioGenerateConfigEntity?

        substitute.trackEntity =
            substitute.intent.getSerializableExtra("ARG_ENTRY") as FunctionTrackEntry?
    }
}
