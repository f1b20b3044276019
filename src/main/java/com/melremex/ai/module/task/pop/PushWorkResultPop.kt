package com.melremex.ai.module.task.pop

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.bumptech.glide.Glide
import com.melremex.ai.module.res.R
import com.melremex.ai.module.task.databinding.PopTaskPushWorksBinding

/**
 * Tells the user that a result was published to the community, with its cover; shown once over
 * the result screen after the publish screen returns.
 */
class PushWorkResultPop(
    private val context: Context,
    private val cover: String,
    private val taskType: String
) {

    fun show(anchor: View) {
        val binding = PopTaskPushWorksBinding.inflate(LayoutInflater.from(context))
        val popup = PopupWindow(
            binding.root,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        binding.tvTips1.setText(R.string.published)
        binding.tvTips2.setText(R.string.prompt_publish_works)
        Glide.with(context).load(cover).into(binding.ivCover)
        binding.ivClose.setOnClickListener { popup.dismiss() }
        popup.showAtLocation(anchor, Gravity.TOP, 0, 0)
    }
}
