package com.melremex.ai.module.common.service

import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.template.IProvider

/** The saved prompts, provided through ARouter ("/module_task/my_prompt_service"). */
interface MyPromptService : IProvider {

    /** Shows the saved prompts; a picked one goes to [onResult]. */
    fun forwardMyPrompt(activity: FragmentActivity, onResult: ((String) -> Unit)?)
}
