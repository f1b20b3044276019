/*
 * Shows a prompt in a padded box and opens quick create with it when tapped. Setting prompt
 * updates both the text on screen and what open() passes on. open() only does something when the
 * view's context is an Activity.
 */
package com.melremex.ai.module.home.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.helper.arouter.forwardToQuicklyCreateActivity

/** The home page's prompt box: a tap opens quick create with the prompt it shows. */
class HomeInputLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * The hint stays visible until a non-empty prompt is set.
     */
    private val tvPrompt = TextView(context).apply {
        setHint(com.melremex.ai.module.res.R.string.input_prompt)
        setHintTextColor(ContextCompat.getColor(context, com.melremex.ai.module.res.R.color.textWhiteTertiary))
        setTextColor(ContextCompat.getColor(context, com.melremex.ai.module.res.R.color.white))
        textSize = 14f
        gravity = Gravity.CENTER_VERTICAL
    }

    /** The prompt shown in the box, handed to quick create. */
    var prompt: String? = null
        set(value) {
            // The value is kept and shown together, so the text on screen always matches what
            // quick create receives.
            field = value
            tvPrompt.text = value
        }

    init {
        // The 16 dp padding is converted to pixels; at a density of 3 it is 48 px on every side.
        val padding = (resources.displayMetrics.density * 16).toInt()
        setPadding(padding, padding, padding, padding)
        setBackgroundResource(com.melremex.ai.module.res.R.color.fillLight8)
        addView(tvPrompt, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // A tap anywhere on the box opens quick create, including when no prompt has been set.
        onLightClickListener { open() }
    }

    /** Opens quick create with [prompt]. */
    fun open() {
        (context as? Activity)?.let { forwardToQuicklyCreateActivity(it, prompt) }
    }
}
