/*
 * The companion's show stores the caller's options in fields of a fresh instance, and onInitialize
 * reads them to build a list of Action rows shown in a RecyclerView. Tapping a row runs its
 * lambda, which either calls choose directly or goes through feedback. feedback may first open an
 * AlertDialog of tags and then calls choose. choose closes the sheet and hands the action string
 * and optional FeedbackContent to onAction, so every completed path ends in exactly one onAction
 * call.
 */
package com.melremex.ai.module.task.dialog

import android.app.AlertDialog
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.dialog.BaseBottomSheetDialog
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.res.R
import com.melremex.ai.module.task.databinding.DialogMoreactionBinding
import com.melremex.ai.module.task.entity.FeedbackContent
import com.melremex.ai.module.task.entity.FeedbackTagsEntity

/**
 * The "more" menu of a result: like / dislike (with the feedback tags of the task type to pick
 * from), favourite, report and delete. Each row hands the interaction the server knows
 * (`like`, `cancel_like`, `dislike`, `cancel_dislike`, `star`, `unstar`, `report`, `delete`) to the
 * caller, with the feedback picked for a like or dislike.
 */
class MoreActionDialog : BaseBottomSheetDialog() {

    /**
     * The binding comes from a ViewBindingProvider that is handed to the base dialog through
     * setViewProvider when this property is set up.
     */
    private val binding: DialogMoreactionBinding by
        ViewBindingProvider(DialogMoreactionBinding::class.java).also { setViewProvider(it) }

    /**
     * When false, the like and dislike rows are left out, so the list holds only favourite, report
     * and delete.
     */
    private var show = true
    private var collectStatus = false
    /**
     * 1 marks the result as liked and 2 as disliked. Any other value shows both rows in their
     * unselected form.
     */
    private var reactionStatus = 0
    private var feedbackTags: FeedbackTagsEntity? = null
    /**
     * A no-op by default, so a dialog created without the companion's show runs its rows but
     * reports nothing.
     */
    private var onAction: (String, FeedbackContent?) -> Unit = { _, _ -> }

    /**
     * One row: the string resource shown and the lambda run on tap.
     */
    private class Action(@StringRes val title: Int, val run: () -> Unit)

    override fun onInitialize() {
        val actions = mutableListOf<Action>()
        if (show) {
            // For example, with reactionStatus 1 the row reads as liked, and a tap sends
            // cancel_like with null content without offering tags. With 0 it reads as like and
            // goes through feedback with likeTags.
            actions += Action(if (reactionStatus == 1) R.string.liked else R.string.like) {
                if (reactionStatus == 1) choose("cancel_like") else feedback("like", feedbackTags?.likeTags)
            }
            actions += Action(if (reactionStatus == 2) R.string.disliked else R.string.dislike) {
                if (reactionStatus == 2) choose("cancel_dislike") else feedback("dislike", feedbackTags?.dislikeTags)
            }
        }
        /**
         * The label and action flip together: when collectStatus is true the row shows favorited
         * and sends unstar, otherwise it shows favorite and sends star.
         */
        actions += Action(if (collectStatus) R.string.favorited else R.string.favorite) {
            choose(if (collectStatus) "unstar" else "star")
        }
        actions += Action(R.string.report) { choose("report") }
        actions += Action(R.string.delete) { choose("delete") }

        binding.tvTitle.setText(R.string.more_actions)
        binding.ivClose.onLightClickListener { dismiss() }
        binding.rvList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvList.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // The actions list is fixed once onInitialize has built it, so the item count never
            // changes while the dialog is open.
            override fun getItemCount() = actions.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    // setPadding takes pixels, so these values are not scaled by screen density.
                    setPadding(48, 36, 48, 36)
                }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val action = actions[position]
                (holder.itemView as TextView).setText(action.title)
                // The listener is set again on every bind, so a recycled row runs the action for
                // its current position.
                holder.itemView.onLightClickListener { action.run() }
            }
        }
    }

    private fun choose(action: String, content: FeedbackContent? = null) {
        // The sheet is dismissed before the callback runs, so onAction is never called while this
        // dialog is still showing.
        dismiss()
        onAction(action, content)
    }

    /** A like or dislike; with tags to offer, the user picks the reasons first. */
    private fun feedback(action: String, tags: List<String>?) {
        // With null or empty tags, the like or dislike is sent at once with null content.
        if (tags.isNullOrEmpty()) {
            choose(action)
            return
        }
        // All entries start unchecked, and index i matches tags[i]. The multi-choice listener
        // keeps it in step as items are toggled.
        val checked = BooleanArray(tags.size)
        // The sheet stays open under this dialog. It is dismissed only through choose, so if the
        // dialog is closed without pressing a button, nothing is sent and the sheet remains.
        AlertDialog.Builder(requireContext())
            .setTitle(if (action == "like") R.string.like_reasons else R.string.dislike_reasons)
            .setMultiChoiceItems(tags.toTypedArray(), checked) { _, which, isChecked -> checked[which] = isChecked }
            .setPositiveButton(R.string.submit) { _, _ ->
                choose(action, FeedbackContent(tags = tags.filterIndexed { i, _ -> checked[i] }))
            }
            .setNegativeButton(R.string.cancel) { _, _ -> choose(action) }
            .show()
    }

    /**
     * The only way shown here to create and configure the dialog with its options.
     */
    companion object {
        /**
         * id and taskType are used only in the fragment tag. For example, taskType "video" and id
         * "42" give the tag MoreActionDialog:video:42.
         */
        fun show(
            fm: FragmentManager,
            id: String,
            taskType: String,
            show: Boolean,
            collectStatus: Boolean,
            reactionStatus: Int,
            feedbackTagsList: FeedbackTagsEntity?,
            onAction: (action: String, content: FeedbackContent?) -> Unit
        ) {
            // The options are set on the new instance before show is called, so they are in place
            // when onInitialize reads them. They live only in fields and are not placed in the
            // fragment's arguments.
            MoreActionDialog().apply {
                this.show = show
                this.collectStatus = collectStatus
                this.reactionStatus = reactionStatus
                this.feedbackTags = feedbackTagsList
                this.onAction = onAction
            }.show(fm, "MoreActionDialog:$taskType:$id")
        }
    }
}
