/*
 * Base class for an effect parameter widget. The constructor inflates the view binding,
 * buildWidget fills it from parameter data, and getInput reads the user's value. isTaskCreatable
 * says whether a task may be created, and backfill writes the value back into an AiConfig.
 * Subclasses report edits through BaseCallback.
 */
package com.melremex.ai.module.effect.uitype

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.extensions.ifNullOrEmpty
import com.melremex.ai.module.effect.tree.AiConfig

abstract class AiEffectWidget<T, INPUT, VB : ViewBinding>(
    val activity: BaseActivity,
    parent: ViewGroup? = null,
    attachToParent: Boolean = true,
    private val parameterName: String? = null,
    private val langMap: Map<String, String>? = null,
    val callback: BaseCallback? = null,
) {
    abstract val uiType: Int

    open val paramsName: String? = parameterName

    open val isUserChange: Boolean = true

    /**
     * 是否隐藏的，不显示
     */
    open val isInvisible: Boolean = true

    /**
     * createWidget runs here during base construction, before subclass properties are initialized,
     * so implementations may rely only on their arguments.
     */
    val binding: VB = createWidget(activity, parent, attachToParent)

    /**
     * 获取翻译文本
     */
    fun getText(key: String?, defaultText: String?): String? {
        if (key.isNullOrEmpty()) return defaultText
        // Falls back to defaultText when there is no langMap or no entry for the key.
        return langMap?.getOrDefault(key, defaultText)?.ifNullOrEmpty { defaultText } ?: defaultText
    }

    open fun getInput(): INPUT? {
        return null
    }

    /**
     * The JVM name keeps this property's getter from clashing with the getInput function.
     */
    val input: INPUT? @JvmName("inputValue") get() = getInput()

    open fun getInputCount(): Int {
        return 0
    }

    abstract fun createWidget(context: Context, parent: ViewGroup?, attachToParent: Boolean = false): VB

    open fun isTaskCreatable(aiConfig: AiConfig): Boolean {
        return true
    }

    abstract fun buildWidget(data: T?, originData: T, aiConfig: AiConfig, shareId: String? = null)

    abstract fun backfill(aiConfig: AiConfig)

    open fun doOnLayout(action: (view: View) -> Unit) {}

    open fun updateWidget(position: Int) {

    }

    interface BaseCallback {
        fun onDataChanged()
        fun onRefreshCreditsCost()
    }

}
