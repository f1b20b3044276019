/*
 * Shows a single on/off switch, identified as ui type 25, with a translated title. It is built
 * without a callback, so it reports no edits. buildWidget sets the initial state, and backfill
 * stores that state as text in the matching AiConfig parameter.
 */
package com.melremex.ai.module.effect.uitype

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.effect.databinding.LayoutWidgetSwitchBinding
import com.melremex.ai.module.effect.tree.AiConfig
import com.melremex.ai.module.effect.tree.ParamsListData

class SwitchWidget(
    activity: BaseActivity,
    parent: ViewGroup?,
    parameterName: String? = null,
    langMap: Map<String, String>? = null,
) : AiEffectWidget<ParamsListData, Boolean, LayoutWidgetSwitchBinding>(activity, parent, true, parameterName, langMap) {
    override val uiType = 25
    override fun createWidget(context: Context, parent: ViewGroup?, attachToParent: Boolean): LayoutWidgetSwitchBinding {
        return LayoutWidgetSwitchBinding.inflate(LayoutInflater.from(context), parent, true)
    }

    override fun getInput(): Boolean? {
        return binding.swAudio.isChecked
    }

    override fun buildWidget(data: ParamsListData?, originData: ParamsListData, aiConfig: AiConfig, shareId: String?) {
        binding.apply {
            // Only the exact strings "true" or "false" restore a saved state. A null input or
            // anything else, such as "1" or "True", falls back to
            // MMKVManger.isCreativeEffectUseAudio().
            swAudio.isChecked = data?.input?.toBooleanStrictOrNull() ?: MMKVManger.isCreativeEffectUseAudio()
            tvAudioTitle.text = getText(originData.descLanguageKey, originData.desc)
        }
    }

    override fun backfill(aiConfig: AiConfig) {
        aiConfig.params?.firstOrNull()?.paraslist?.firstOrNull {
            !it.invisible && it.userChange && it.uiType == uiType && it.pramasName == paramsName
        }?.apply {
            // Writes "true" or "false", which buildWidget reads back strictly on the next build.
            input = binding.swAudio.isChecked.toString()
        }
    }
}
