/*
 * Shows one tab's prompt labels in a three-column grid. Tapping a label writes it into the prompt
 * of whichever page the parent screen currently shows. The labels arrive as a string array in the
 * fragment's arguments. The three view models are scoped to the activity, so the tap reaches the
 * same state that the music and sound-effect pages read.
 */
package com.melremex.ai.module.audio.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.melremex.ai.module.audio.databinding.FragmentChooseTypeBinding
import com.melremex.ai.module.audio.databinding.ItemChooseTypeTextBinding
import com.melremex.ai.module.audio.viewmodel.CreateAudioMainViewModel
import com.melremex.ai.module.audio.viewmodel.CreateAudioViewModel
import com.melremex.ai.module.audio.viewmodel.CreateMusicViewModel
import com.melremex.ai.module.common.base.BaseFragment
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.widget.recycler.binding.BindAdapter

/**
 * One tab of prompt labels on the music or sound-effect page: a tapped label goes to that page's
 * prompt (music on tab 0, sound effects otherwise).
 */
class ChooseTypeFragment : BaseFragment() {
    /**
     * Handed to the base class in init, before any view exists, so the binding delegate can
     * resolve once the view is built.
     */
    private val provider = ViewBindingProvider(FragmentChooseTypeBinding::class.java)
    private val binding by provider
    private val parentViewModel by activityViewModels<CreateAudioMainViewModel>()
    private val musicViewModel by activityViewModels<CreateMusicViewModel>()
    private val audioViewModel by activityViewModels<CreateAudioViewModel>()

    init {
        setViewProvider(provider)
    }

    override fun initView() {
        super.initView()
        val adapter = object : BindAdapter<String, ItemChooseTypeTextBinding>(ItemChooseTypeTextBinding::class.java) {
            override fun ItemChooseTypeTextBinding.onBindView(item: String, position: Int) {
                tvLabel.text = item
                tvLabel.onLightClickListener {
                    // The tab is read when the label is tapped, not when it is bound, so the label
                    // goes to whichever page is current at that moment.
                    if (parentViewModel.currentTabPos == 0) musicViewModel.setMusicPromptWord(item)
                    else audioViewModel.setAudioPromptWord(item)
                }
            }
        }
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerView.adapter = adapter
        // Missing arguments or a null array produce an empty grid.
        adapter.submitList(arguments?.getStringArray(ARG_LABELS)?.toList() ?: emptyList())
    }

    companion object {
        private const val ARG_LABELS = "ARG_LABELS"

        /**
         * A null array is stored as is, and initView then shows no labels.
         */
        fun newInstance(labels: Array<String>?) = ChooseTypeFragment().apply {
            arguments = bundleOf(ARG_LABELS to labels)
        }
    }
}
