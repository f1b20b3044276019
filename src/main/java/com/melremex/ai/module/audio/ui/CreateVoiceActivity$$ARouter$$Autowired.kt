package com.melremex.ai.module.audio.ui

import com.alibaba.android.arouter.facade.template.ISyringe
import com.melremex.ai.module.common.entity.AudioGenerateConfigEntity
import com.melremex.ai.module.common.entity.FunctionTrackEntry

// ARouter looks this injector up by the activity's class name plus "$$ARouter$$Autowired"
class `CreateVoiceActivity$$ARouter$$Autowired` : ISyringe {

    override fun inject(target: Any) {
        val substitute = target as CreateVoiceActivity
        // A missing extra yields null.
        substitute.trackEntity =
            substitute.intent.getSerializableExtra("ARG_ENTRY") as FunctionTrackEntry?
        substitute.editAudioConfigEntity =
            substitute.intent.getSerializableExtra("ARG_EXTEND_DATA") as AudioGenerateConfigEntity?
    }
}
