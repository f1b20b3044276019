/*
 * Base of each questionnaire page: it reads the questionnaire and the earlier picks from the
 * intent, shows the question at questionIndex and lists its options. Taps change the answers map
 * and then call onPicked, which subclasses override to update their buttons; the subclasses pass
 * entity and answers on to the next page.
 */
package com.melremex.ai.module.common.ui.questionnaire

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melremex.ai.module.common.R
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.ui.questionnaire.entity.QuestionnaireListEntity

/**
 * One page of the questionnaire ("ARG_ENTITY"): the question at [questionIndex] and its options,
 * picked by tapping. The picks of earlier pages come in "ARG_ANSWERS" (question id to option ids).
 */
abstract class QuestionnairePageActivity : BaseActivity() {

    abstract val layoutId: Int
    abstract val questionIndex: Int

    protected lateinit var entity: QuestionnaireListEntity

    /** The picks so far, by question id. */
    protected val answers = HashMap<Int, HashSet<Int>>()

    protected val question get() = entity.list?.getOrNull(questionIndex)

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun initView() {
        super.initView()
        setContentView(layoutId)
        // Without a readable questionnaire the page finishes and returns, leaving entity unset;
        // subclasses check isFinishing before using it.
        entity = intent.getSerializableExtra(ARG_ENTITY) as? QuestionnaireListEntity ?: return finish()
        (intent.getSerializableExtra(ARG_ANSWERS) as? HashMap<Int, HashSet<Int>>)?.let { answers.putAll(it) }
        findViewById<TextView>(R.id.tvTitle)!!.text = question?.title
        findViewById<RecyclerView>(R.id.rvQuestionnaire)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = OptionAdapter()
        }
        // Called once here so the button state matches the picks already present when the page
        // opens.
        onPicked()
    }

    /** Runs after every pick, e.g. to enable the next button. */
    open fun onPicked() {}

    /**
     * True when the question is missing, so a missing question does not keep next disabled.
     */
    protected fun hasPicked() = question?.let { !answers[it.id].isNullOrEmpty() } ?: true

    private inner class OptionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val options = question?.options.orEmpty()

        override fun getItemCount() = options.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_list_questionnaire, parent, false)
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val question = question ?: return
            val option = options[position]
            val picked = answers[question.id]?.contains(option.id) == true
            holder.itemView.isSelected = picked
            holder.itemView.findViewById<TextView>(R.id.tvName)!!.text = option.content
            holder.itemView.findViewById<View>(R.id.ivCheck)!!.visibility = if (picked) View.VISIBLE else View.INVISIBLE
            holder.itemView.onLightClickListener {
                val set = answers.getOrPut(question.id) { HashSet() }
                // Single choice keeps only the tapped option if it was already picked, then
                // toggles it. For example, with picks {2}, tapping 5 gives {} after retainAll and
                // then {5}; tapping 5 again keeps {5}, then removes 5, giving {}.
                if (!question.multiple) set.retainAll(setOf(option.id))
                if (!set.remove(option.id)) set.add(option.id)
                // Rebinds every row, since in single choice another row may just have lost its
                // pick.
                notifyDataSetChanged()
                onPicked()
            }
        }
    }

    companion object {
        const val ARG_ENTITY = "ARG_ENTITY"
        const val ARG_ANSWERS = "ARG_ANSWERS"
    }
}
