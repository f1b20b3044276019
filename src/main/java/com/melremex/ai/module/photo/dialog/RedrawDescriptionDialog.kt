/*
 * A full-width dialog anchored to the bottom for editing the redraw description, built in onCreate
 * from a layout whose views are looked up by ID. Each text change goes to the description listener
 * and re-checks the create button, which is also re-checked whenever the original-image LiveData
 * emits. The mode label opens a RepaintModeDialog, whose pick replaces repaintMode here and is
 * forwarded. Create now dismisses and then hands over the text and current mode, and the observer
 * added in onCreate is removed in onStop.
 */
package com.melremex.ai.module.photo.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.entity.ConsumePointsResult
import com.melremex.ai.module.common.entity.RepaintMode
import com.melremex.ai.module.common.entity.getText
import com.melremex.ai.module.photo.R
import com.melremex.ai.module.photo.ui.viewmodel.PartialRedrawViewModel
import com.melremex.ai.module.res.R as ResR

/**
 * The redraw description, edited at full size: the text goes back as it changes. For a text
 * redraw ([repaintMode] given) its mode can be changed here too. Create now needs a description
 * and the original image, and for a brush redraw ([isUndoAvailable]) a drawn area.
 */
class RedrawDescriptionDialog(
    private val activity: BaseActivity,
    private val description: String,
    private val originImageUriLiveData: LiveData<String?>,
    private val isUndoAvailable: Boolean,
    private var repaintMode: RepaintMode?,
    private val consume: ConsumePointsResult?,
    private val viewModel: PartialRedrawViewModel
) : AppCompatDialog(activity) {
    private var onDescriptionChanged: ((CharSequence) -> Unit)? = null
    private var onRepaintModeChanged: ((RepaintMode) -> Unit)? = null
    private var onCreateNowClick: ((CharSequence, RepaintMode?) -> Unit)? = null
    /**
     * Fixed at construction. A dialog created without a mode hides the switch, so repaintMode
     * cannot become non-null later.
     */
    private val isTextRedraw = repaintMode != null
    private var originImageUriObserver: Observer<String?>? = null

    fun setOnDescriptionChanged(listener: (CharSequence) -> Unit) {
        onDescriptionChanged = listener
    }

    fun setOnRepaintModeChanged(listener: (RepaintMode) -> Unit) {
        onRepaintModeChanged = listener
    }

    fun setOnCreateNowClick(listener: (CharSequence, RepaintMode?) -> Unit) {
        onCreateNowClick = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_redraw_description)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        val etDesc = findViewById<EditText>(R.id.etCreativityDesc)!!
        val tvSwitchMode = findViewById<TextView>(R.id.tvSwitchMode)!!
        val btnCreateNow = findViewById<TextView>(R.id.btnCreateNow)!!
        // Enabled only when all of these hold: the text is non-empty, the LiveData's current value
        // is a non-empty URI, and either this is a text redraw or isUndoAvailable is true.
        // Example: a brush redraw with text and an image but isUndoAvailable false stays disabled.
        fun updateCreateButton() {
            btnCreateNow.isEnabled = etDesc.text.isNotEmpty() && !originImageUriLiveData.value.isNullOrEmpty() &&
                (isTextRedraw || isUndoAvailable)
        }
        // The text is set before the watcher is added, so the initial description is not echoed
        // back to onDescriptionChanged.
        etDesc.setText(description)
        etDesc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                onDescriptionChanged?.invoke(s.toString())
                updateCreateButton()
            }
        })
        tvSwitchMode.isVisible = isTextRedraw
        tvSwitchMode.text = repaintMode?.titleI18n.getText()
        tvSwitchMode.setOnClickListener {
            val dialog = RepaintModeDialog()
            dialog.setOnRepaintModeChanged { mode, _ ->
                repaintMode = mode
                tvSwitchMode.text = mode.titleI18n.getText()
                onRepaintModeChanged?.invoke(mode)
            }
            dialog.setOnLoadRepaintMode { viewModel.suspendLoadRepaintMode() }
            // The scene of the current mode tells the list which row to check; with no mode it
            // falls back to 1, the same default the list reads.
            dialog.arguments = Bundle().apply { putInt("ARG_TYPE", repaintMode?.scene ?: 1) }
            dialog.show(activity.supportFragmentManager, "RepaintModeDialog")
        }
        // Without a consume result the text is set to null, leaving the label empty.
        findViewById<TextView>(R.id.tvConsumeDetails)!!.text = consume?.let {
            activity.getString(ResR.string.usage_details) + ": " + it.cost
        }
        btnCreateNow.setOnClickListener {
            dismiss()
            onCreateNowClick?.invoke(etDesc.text.toString(), repaintMode)
        }
        originImageUriObserver = Observer { updateCreateButton() }
        // Observing with the activity as owner delivers the current value once the activity is
        // active, which sets the button's first state. The observer is kept in a field so that
        // onStop can remove it.
        originImageUriLiveData.observe(activity, originImageUriObserver!!)
        findViewById<android.view.View>(R.id.ivClose)?.setOnClickListener { dismiss() }
    }

    override fun onStop() {
        super.onStop()
        originImageUriObserver?.let(originImageUriLiveData::removeObserver)
    }
}
