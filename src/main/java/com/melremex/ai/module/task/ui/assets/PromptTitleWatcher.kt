/*
 * Updates the title counter as length/20 after each edit and then lets the activity re-evaluate
 * the save button. The counter reads the binding's field rather than the Editable argument.
 */
package com.melremex.ai.module.task.ui.assets

import android.text.Editable
import com.melremex.ai.module.common.helper.SimpleTextWatcher
import com.melremex.ai.module.common.widget.spannable.MySpannableString
import com.melremex.ai.module.res.R
import com.melremex.ai.module.task.databinding.ActivityAddPromptBinding

class PromptTitleWatcher(
    private val binding: ActivityAddPromptBinding,
    private val activity: PromptAddActivity,
) : SimpleTextWatcher() {
    override fun afterTextChanged(s: Editable?) {
        val editable = binding.editPromptTitle.text
        val promptTitleLen = editable?.length
        val sStatus = "$promptTitleLen/20"

        // Only a length of exactly 20 gets the textAlertError span over the part before the slash;
        // every other length, including above 20, shows plain text.
        if (promptTitleLen == null || promptTitleLen != 20) {
            binding.tvPromptCount.text = sStatus
        } else {
            binding.tvPromptCount.setText(
                MySpannableString(activity.baseContext, sStatus)
                    .range(0, sStatus.indexOf("/") - 1).textColor(R.color.textAlertError)
            )
        }

        val save = activity.saveLayout.tvSave

        activity.isSaveBtnEnable(save)
    }
}
