/*
 * Fills the read-only head of an effect's form from the template's own config. It writes the main
 * and sub descriptions and lists the example pictures in a horizontal row. Empty parts are hidden,
 * so a template with no text and no examples leaves only the bare layout. Nothing is collected, so
 * there is nothing to restore later.
 */
package com.melremex.ai.module.effect.uitype

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.widget.recycler.binding.BindAdapter
import com.melremex.ai.module.effect.databinding.ItemAiEffectExampleBinding
import com.melremex.ai.module.effect.databinding.LayoutWidgetExampleBinding
import com.melremex.ai.module.effect.tree.AiConfig

/** The head of an effect's form: what the template does and its example pictures. It takes no input. */
class ExampleWidget(
    activity: BaseActivity,
    parent: ViewGroup? = null,
    langMap: Map<String, String>? = null,
) : AiEffectWidget<AiConfig, Unit, LayoutWidgetExampleBinding>(activity, parent, true, null, langMap) {
    override val uiType = 0

    /**
     * Inflates the head layout into parent, attaching it only when attachToParent is set.
     */
    override fun createWidget(context: Context, parent: ViewGroup?, attachToParent: Boolean): LayoutWidgetExampleBinding =
        LayoutWidgetExampleBinding.inflate(LayoutInflater.from(context), parent, attachToParent)

    /**
     * Only originData is read; data, aiConfig and shareId play no part here. Each text is hidden
     * when it is null or empty, so a template with only a main description shows one line.
     */
    override fun buildWidget(data: AiConfig?, originData: AiConfig, aiConfig: AiConfig, shareId: String?) {
        with(binding) {
            tvPrompt.text = originData.mainDescription
            tvPrompt.isVisible = !originData.mainDescription.isNullOrEmpty()
            tvSubPrompt.text = originData.subDescription
            tvSubPrompt.isVisible = !originData.subDescription.isNullOrEmpty()
            // The upload label in this layout is always hidden, since this widget asks for no
            // pictures.
            tvUploadImageLabel.isVisible = false
            // A null list becomes empty, which hides the row below.
            val examples = originData.exampleImages.orEmpty()
            rvExamples.isVisible = examples.isNotEmpty()
            rvExamples.layoutManager = LinearLayoutManager(rvExamples.context, LinearLayoutManager.HORIZONTAL, false)
            // A new adapter is set on every build. Each item is an image address string that Glide
            // loads into its cell.
            rvExamples.adapter = object : BindAdapter<String, ItemAiEffectExampleBinding>() {
                override fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> ItemAiEffectExampleBinding = ItemAiEffectExampleBinding::inflate
                override fun ItemAiEffectExampleBinding.onBindView(item: String, position: Int) {
                    Glide.with(ivExample).load(item).into(ivExample)
                }
            }.apply { submitList(examples) }
        }
    }

    /**
     * Nothing to write back, because the head holds no user input.
     */
    override fun backfill(aiConfig: AiConfig) {}
}
