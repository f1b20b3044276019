/*
 * Shows a full-width banner at the top of an activity for a finished task. The constructor
 * inflates the layout, fills it from the given details and wires a tap that dismisses the banner
 * and opens the main activity with the switch-to-tasks action. updateUI can refill the same banner
 * later, and show and dismiss drive the PopupWindow.
 */
package com.melremex.ai.module.common.ui.pop

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.melremex.ai.module.common.R
import com.melremex.ai.module.common.constants.RouterParams
import com.melremex.ai.module.common.entity.TaskDetails
import com.melremex.ai.module.common.helper.arouter.getMainActivityPath

/**
 * The banner at the top of the main screen telling that a creation task has finished or failed;
 * tapping it opens the Task tab.
 */
class TaskResultPop(private val activity: Activity, details: TaskDetails) {

    private val view = LayoutInflater.from(activity).inflate(R.layout.pop_task_result, null)
    private val popup = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    init {
        updateUI(details)
        view.setOnClickListener {
            // Dismissed before navigating so the banner does not stay over the screen that opens.
            dismiss()
            ARouter.getInstance().build(getMainActivityPath()).withInt("action", RouterParams.ACTON_SWITCH_TASKS).navigation(activity)
        }
    }

    /** Shows the result of [details] (status 3 success, otherwise failed). */
    fun updateUI(details: TaskDetails) {
        // Only status 3 counts as success; any other value, running ones included, shows the
        // failure icon and text.
        val success = details.taskStatus == 3
        view.findViewById<ImageView>(R.id.ivIcon)!!.setImageResource(
            if (success) com.melremex.ai.module.res.R.drawable.image_success else com.melremex.ai.module.res.R.drawable.image_fail
        )
        view.findViewById<TextView>(R.id.tvTitle)!!.setText(
            if (success) com.melremex.ai.module.res.R.string.generation_successful else com.melremex.ai.module.res.R.string.generation_failed
        )
    }

    fun show(anchor: View) {
        if (!activity.isFinishing) popup.showAtLocation(anchor, Gravity.TOP, 0, 0)
    }

    fun dismiss() = popup.dismiss()
}
