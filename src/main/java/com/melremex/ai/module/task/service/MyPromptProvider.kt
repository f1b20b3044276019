/*
 * Opens a prompt dialog on the given activity when the service is called through the router. When
 * the user picks a prompt, it passes the prompt to the caller, records an apply event and closes
 * the dialog.
 */
package com.melremex.ai.module.task.service

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.facade.annotation.Route
import com.melremex.ai.module.common.service.MyPromptService
import com.melremex.ai.module.task.dialog.MyPromptDialog
import com.melremex.ai.module.task.track.PromptTrackManager

@Route(path = "/module_task/my_prompt_service")
class MyPromptProvider : MyPromptService {

    override fun forwardMyPrompt(activity: FragmentActivity, onResult: ((String) -> Unit)?) {
        val dialog = MyPromptDialog()
        dialog.setOnResultListener {
            // Without a result callback the dialog stays open and nothing is tracked
            if (onResult != null) {
                onResult.invoke(it)
                PromptTrackManager.trackPromptApply(it)
                // Dismissing with state loss allowed keeps the close from throwing if the activity
                // has already saved its state.
                dialog.dismissAllowingStateLoss()
            }
        }
        dialog.show(activity.supportFragmentManager, "my_prompt_dialog")
    }

    override fun init(context: Context?) {

    }

}
