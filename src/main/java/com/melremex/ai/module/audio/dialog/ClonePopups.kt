/*
 * Holds the three pop-ups of a cloned voice. ClonePromptPopup offers two actions, and each one
 * closes the popup before its callback runs. CloneRenamDialog is built through create and hands
 * the trimmed name to a listener, which replaces the default of just dismissing.
 * CloneLanguagePopup builds one text row per language in code, highlights the current language by
 * its code and reports the row tapped. Both popups show only under an anchor that is attached to a
 * window.
 */
package com.melremex.ai.module.audio.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.melremex.ai.module.audio.databinding.DialogCloneRenameBinding
import com.melremex.ai.module.audio.databinding.PopupCloneRenameDeleteBinding
import com.melremex.ai.module.audio.entity.CloneLanguage
import com.melremex.ai.module.res.R as ResR

/**
 * The actions of a cloned voice, shown at it on a long press: the first (rename, or record again for a
 * failed clone) and delete. [position] is the voice's position in the voices row.
 */
class ClonePromptPopup(
    context: Context,
    val position: Int,
    private val onFirst: () -> Unit,
    private val onDelete: () -> Unit,
) : PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
    /**
     * Inflated without a parent; the root becomes the popup's content view.
     */
    private val binding = PopupCloneRenameDeleteBinding.inflate(LayoutInflater.from(context))

    init {
        contentView = binding.root
        // Together with isFocusable, a touch outside the popup or the back key closes it.
        isOutsideTouchable = true
        isFocusable = true
        binding.tvRename.setOnClickListener {
            // Dismissed first, so a callback that opens a dialog finds this popup already closed.
            dismiss()
            onFirst()
        }
        binding.tvDelete.setOnClickListener {
            dismiss()
            onDelete()
        }
    }

    /** Names the first action [text], with [icon] before it. */
    fun setFirstButtonText(text: String, icon: Drawable?): ClonePromptPopup = apply {
        // Returns this popup, so the label can be set and show called in one chain.
        binding.tvRename.text = text
        // The icon goes on the start side: left in left-to-right layouts and right in
        // right-to-left ones, at its own size.
        binding.tvRename.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
    }

    fun show(anchor: View) {
        // An anchor not attached to a window has no window token to show against, so nothing is
        // shown.
        if (anchor.isAttachedToWindow) showAsDropDown(anchor)
    }
}

/** The rename dialog of a cloned voice: an edit box with its current name, and save and cancel. */
class CloneRenamDialog private constructor(
    context: Context,
    private val title: String?,
    private val yesText: String?,
    private val noText: String?,
    private val name: String?,
) : Dialog(context) {
    private val binding = DialogCloneRenameBinding.inflate(LayoutInflater.from(context))
    /**
     * Until a listener is set, save only dismisses; a listener replaces that, so it must dismiss
     * the dialog itself if that is wanted.
     */
    private var onYes: (String) -> Unit = { dismiss() }
    private var onNo: () -> Unit = { dismiss() }

    init {
        setContentView(binding.root)
        // The transparent window lets the layout's own background and shape show.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // A null title or button text keeps the layout's text.
        title?.let { binding.tvTitle.text = it }
        yesText?.let { binding.btnYes.text = it }
        noText?.let { binding.btnNo.text = it }
        // A null name leaves the box empty.
        binding.editRename.setText(name)
        // The name is trimmed, so "  Alto " arrives as "Alto"; an empty box arrives as "".
        binding.btnYes.setOnClickListener { onYes(binding.editRename.text?.toString().orEmpty().trim()) }
        binding.btnNo.setOnClickListener { onNo() }
    }

    /** [listener] gets the name entered. */
    fun setOnYesClickListener(listener: (String) -> Unit) {
        onYes = listener
    }

    fun setOnNoClickListener(listener: () -> Unit) {
        onNo = listener
    }

    companion object {
        /**
         * The only way to build the dialog, since the constructor is private; it takes an activity
         * as its context.
         */
        fun create(activity: Activity, title: String?, yesText: String?, noText: String?, name: String?) =
            CloneRenamDialog(activity, title, yesText, noText, name)
    }
}

/** The languages a voice can be cloned in, as a list under an anchor; the current one is highlighted. */
class CloneLanguagePopup(
    context: Context,
    private val currentLanguage: String,
    private val languages: List<CloneLanguage>,
) : PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
    /**
     * Stays null until set; a tap then only closes the popup.
     */
    private var onSelected: ((CloneLanguage) -> Unit)? = null

    init {
        contentView = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(context.getColor(ResR.color.backgroundSheet))
            // One row per language, in list order; an empty list gives an empty popup.
            languages.forEach { language ->
                addView(TextView(context).apply {
                    text = language.displayText
                    // Padding in pixels.
                    setPadding(32, 20, 32, 20)
                    // The current language is matched exactly against each langCode; no match
                    // leaves every row dim.
                    setTextColor(context.getColor(if (language.langCode == currentLanguage) ResR.color.white else ResR.color.textWhiteTertiary))
                    setOnClickListener {
                        dismiss()
                        onSelected?.invoke(language)
                    }
                })
            }
        }
        isOutsideTouchable = true
        isFocusable = true
    }

    fun setOnLanguageSelected(listener: (CloneLanguage) -> Unit) {
        onSelected = listener
    }

    fun show(anchor: View) {
        // Shows nothing for a detached anchor, as ClonePromptPopup.show does.
        if (anchor.isAttachedToWindow) showAsDropDown(anchor)
    }
}
