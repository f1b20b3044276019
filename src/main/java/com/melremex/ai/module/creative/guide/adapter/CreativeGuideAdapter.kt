/*
 * Shows the guide's chat as two row kinds chosen by each message's itemType: 0 inflates a plain
 * question row, anything else an answer row bound through its binding. A question row shows its
 * text and up to two pictures from the message's file ids. An answer row works out what it shows
 * from status, reasoning text and collapse flag, and looks at the previous row for the question it
 * answers. Its taps go to callbacks set by the owner, any of which may be left unset. The list
 * height set from outside sizes the blank space under the newest row.
 */
package com.melremex.ai.module.creative.guide.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melremex.ai.module.common.entity.ChatMessageEntity
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.glide.CloudStorageUrl
import com.melremex.ai.module.common.widget.recycler.list.ListAdapter
import com.melremex.ai.module.creative.guide.R
import com.melremex.ai.module.creative.guide.databinding.ItemAiScriptConversationRobotBinding
import com.melremex.ai.module.res.R as ResR

/**
 * The wizard's chat, oldest first: questions (itemType 0) with their pictures, and answers
 * (itemType 1) with their folding reasoning and, by status, the dots while answering, the
 * actions of a finished answer (use the prompt, with the question's pictures, copy), or retry.
 */
class CreativeGuideAdapter(private val context: Context, val pageCode: String) :
    ListAdapter<ChatMessageEntity, RecyclerView.ViewHolder>() {

    /**
     * Zero until setRvHeight is called, which leaves no space under the newest answer.
     */
    private var rvHeight = 0
    private var onApplyClick: ((ChatMessageEntity, ChatMessageEntity?, Boolean) -> Unit)? = null
    private var onRetryClick: ((Int, ChatMessageEntity) -> Unit)? = null
    private var onCopyClick: ((Int, ChatMessageEntity) -> Unit)? = null
    private var onDeepThinkArrowClick: ((Int, ChatMessageEntity) -> Unit)? = null

    /** The list's height: the newest answer keeps a quarter of it free below. */
    fun setRvHeight(height: Int) {
        rvHeight = height
    }

    /** [block] gets the answer, the question before it and whether its pictures go too. */
    fun setOnApplyClick(block: (ChatMessageEntity, ChatMessageEntity?, Boolean) -> Unit) {
        onApplyClick = block
    }

    fun setOnRetryClick(block: (Int, ChatMessageEntity) -> Unit) {
        onRetryClick = block
    }

    fun setOnCopyClick(block: (Int, ChatMessageEntity) -> Unit) {
        onCopyClick = block
    }

    fun setOnDeepThinkArrowClick(block: (Int, ChatMessageEntity) -> Unit) {
        onDeepThinkArrowClick = block
    }

    override fun getItemViewType(position: Int): Int = currentList[position].itemType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_ai_script_conversation_user, parent, false)) {}
        } else {
            RobotHolder(ItemAiScriptConversationRobotBinding.inflate(inflater, parent, false))
        }
    }

    override fun bindHolder(holder: RecyclerView.ViewHolder, item: ChatMessageEntity, position: Int) {
        if (holder is RobotHolder) {
            bindAnswer(holder.binding, item, position)
            return
        }
        val view = holder.itemView
        view.requireViewById<TextView>(R.id.tvUserMessage).text = item.content
        val files = item.modalContent?.content.orEmpty()
        // Only the first two files are shown; a slot whose index has no file id is hidden, so a
        // single file shows the first picture only.
        listOf(R.id.ivUserFirstPhoto, R.id.ivUserSecondPhoto).forEachIndexed { index, id ->
            val image = view.requireViewById<ImageView>(id)
            val fileId = files.getOrNull(index)?.fileId
            image.isVisible = fileId != null
            if (fileId != null) Glide.with(context).load(CloudStorageUrl(fileId, false)).into(image)
        }
    }

    private fun bindAnswer(binding: ItemAiScriptConversationRobotBinding, item: ChatMessageEntity, position: Int) = with(binding) {
        val answering = item.status == 1
        val hasThink = !item.reasonContent.isNullOrEmpty()
        tvDeepThink.isVisible = hasThink
        ivDeepThinkArrow.isVisible = hasThink && !answering
        ivDeepThinkArrow.setImageResource(if (item.isDeepThinkCollapse) ResR.drawable.ic16_arrow_down else ResR.drawable.ic16_arrow_up)
        // While status is 1 the reasoning stays open whatever the collapse flag; otherwise it
        // shows only when not collapsed, and the divider follows its visibility.
        tvDeepThinkMessage.isVisible = hasThink && (answering || !item.isDeepThinkCollapse)
        tvDeepThinkMessage.setContent(item.reasonContent, false)
        divider.isVisible = tvDeepThinkMessage.isVisible
        tvMessage.setContent(item.content, answering)
        // Status 2 or 3 with non-empty content from the assistant role shows use-prompt and copy;
        // the picture variant also needs the row above to be a question with files.
        val answered = item.role == "assistant" && !item.content.isNullOrEmpty() && (item.status == 3 || item.status == 2)
        // Null for the first row or when the row above is not a question (itemType 0); applying
        // then passes a null question.
        val question = currentList.getOrNull(position - 1)?.takeIf { it.itemType == 0 }
        clUsePrompt.isVisible = answered
        clUseImgTxt.isVisible = answered && !question?.modalContent?.content.isNullOrEmpty()
        clCopy.isVisible = answered
        clRetry.isVisible = item.status == 4
        tvRetryFailed.isVisible = item.status == 2
        tvRetryFailed.setText(ResR.string.stop_generate)
        // Only the last row gets space, a quarter of the list height, e.g. 400 px for a 1600 px
        // list; other rows set it to 0 so a recycled holder drops old space.
        val newest = position == itemCount - 1
        spaceView.isVisible = newest
        spaceView.layoutParams = spaceView.layoutParams.apply { height = if (newest) rvHeight / 4 else 0 }
        // Listeners are set anew on each bind so they capture this row's position and item.
        ivDeepThinkArrow.onLightClickListener { onDeepThinkArrowClick?.invoke(position, item) }
        tvDeepThink.onLightClickListener { onDeepThinkArrowClick?.invoke(position, item) }
        clUsePrompt.onLightClickListener { onApplyClick?.invoke(item, question, false) }
        clUseImgTxt.onLightClickListener { onApplyClick?.invoke(item, question, true) }
        clCopy.onLightClickListener { onCopyClick?.invoke(position, item) }
        clRetry.onLightClickListener { onRetryClick?.invoke(position, item) }
    }

    private class RobotHolder(val binding: ItemAiScriptConversationRobotBinding) : RecyclerView.ViewHolder(binding.root)
}
