/*
 * Shows a length-limited text field, identified as ui type 24, with a translated title, subtitle
 * and hint, a live character counter and a clear button. buildWidget wires the views and restores
 * any saved text. Each edit updates the counter and notifies the callback. backfill copies the
 * current text into the matching parameter of the AiConfig.
 */
package com.melremex.ai.module.effect.uitype

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.extensions.fixScrollConflict
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.setDoneActionAndHideKeyboard
import com.melremex.ai.module.effect.databinding.LayoutWidgetInputTextBinding
import com.melremex.ai.module.effect.tree.AiConfig
import com.melremex.ai.module.effect.tree.ParamsListData
import com.ws.libs.utils.KeyboardUtils

class InputTextWidget(
    activity: BaseActivity,
    parent: ViewGroup?,
    private val maxLength: Int,
    parameterName: String? = null,
    langMap: Map<String, String>? = null,
    callback: AiEffectWidget.BaseCallback,
) : AiEffectWidget<ParamsListData, String, LayoutWidgetInputTextBinding>(activity, parent, true, parameterName, langMap, callback) {
    override val uiType = 24
    override fun createWidget(context: Context, parent: ViewGroup?, attachToParent: Boolean): LayoutWidgetInputTextBinding {
        return LayoutWidgetInputTextBinding.inflate(LayoutInflater.from(context), parent, true)
    }

    override fun getInput(): String? {
        return binding.etInputText.text?.toString()
    }

    /**
     * Any text, even only spaces, lets a task be created; an empty field blocks it.
     */
    override fun isTaskCreatable(aiConfig: AiConfig): Boolean {
        return !TextUtils.isEmpty(binding.etInputText.text)
    }

    @SuppressLint("SetTextI18n")
    override fun buildWidget(data: ParamsListData?, originData: ParamsListData, aiConfig: AiConfig, shareId: String?) {
        binding.apply {
            tvInputTitle.text = getText(originData.descLanguageKey, originData.desc)
            tvInputSubtitle.text = getText(originData.titleLanguageKey, originData.title)

            etInputText.setDoneActionAndHideKeyboard()
            // Installed before setText below, so restored text longer than maxLength is cut to
            // that length as well.
            etInputText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
            // Registered before setText, so the initial text also updates the counter and the
            // clear button and fires onDataChanged.
            etInputText.addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    val length = s?.length ?: 0
                    // With maxLength 100 and 37 characters this shows "37/100". At exactly 100
                    // characters the counter is selected, and at 0 characters the clear button is
                    // disabled.
                    tvWordsCount.text = "${length}/${maxLength}"
                    tvWordsCount.isSelected = length == maxLength
                    ivClean.isEnabled = length != 0
                    callback?.onDataChanged()
                }
            })
            etInputText.setOnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) {
                    KeyboardUtils.hideSoftInput(v)
                }
            }
            etInputText.fixScrollConflict()
            etInputText.hint = getText(originData.placeholderLanguageKey, originData.placeholder)
            // A null input sets empty text, so the counter starts at zero over maxLength.
            etInputText.setText(data?.input)
            ivClean.onLightClickListener {
                etInputText.setText("")
            }
        }
    }

    override fun backfill(aiConfig: AiConfig) {
        // Only the first visible, user-changeable entry of the first params group with this ui
        // type and parameter name is updated. If no entry matches, aiConfig is left unchanged.
        aiConfig.params?.firstOrNull()?.paraslist?.firstOrNull {
            !it.invisible && it.userChange && it.uiType == uiType && it.pramasName == paramsName
        }?.apply {
            input = binding.etInputText.text?.toString() ?: ""
        }
    }
}
