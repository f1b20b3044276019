/*
 * Shows the activity-scoped CreateVoiceViewModel's voice list, which it shares with the screen
 * that opened it. The grid adapter filters that list afresh on every count or bind call, so a
 * search edit only has to notify a data change. A tap writes the chosen voice to selectTonesEntity
 * on the same view model and closes the dialog. The binding lives from onCreateView to
 * onDestroyView.
 */
package com.melremex.ai.module.audio.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melremex.ai.module.audio.databinding.DialogAllTonesBinding
import com.melremex.ai.module.audio.entity.TonesEntity
import com.melremex.ai.module.audio.viewmodel.CreateVoiceViewModel
import com.melremex.ai.module.res.R as ResR

/**
 * Every voice of the text-to-speech screen in a grid, searchable by name; [selectedPosition] is the
 * voices row's position of the chosen one (the row starts with the add-your-voice entry). Tapping a voice
 * chooses it.
 */
class AllTonesDialog() : DialogFragment() {
    constructor(selectedPosition: Int) : this() {
        // Kept in the arguments because a recreated fragment is built with the no-argument
        // constructor and gets its arguments back.
        arguments = bundleOf("selectedPosition" to selectedPosition)
    }

    /**
     * Read on each use; a dialog built with the no-argument constructor alone has no arguments and
     * throws IllegalStateException here.
     */
    private val selectedPosition get() = requireArguments().getInt("selectedPosition")

    private var binding: DialogAllTonesBinding? = null
    private val viewModel by activityViewModels<CreateVoiceViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DialogAllTonesBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Nothing to set up if the view was not created.
        val binding = binding ?: return
        binding.ivClose.setOnClickListener { dismiss() }
        // Four voices to a grid row.
        binding.tonesGridView.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.tonesGridView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            fun tones(): List<TonesEntity> {
                val query = binding.etTonesSearch.text?.toString().orEmpty()
                // An empty query matches every name; matching ignores case, and a list not yet
                // loaded counts as empty.
                return viewModel.tonesListLiveData.value.orEmpty().filter { it.name.contains(query, true) }
            }

            override fun getItemCount() = tones().size

            // Rows are plain text views built in code; the padding is in pixels.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                setPadding(16, 24, 16, 24)
            }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val tone = tones()[position]
                (holder.itemView as TextView).apply {
                    text = tone.name
                    // The selected voice is found by == against the view model's selection and
                    // drawn in white.
                    setTextColor(context.getColor(if (tone == viewModel.selectTonesEntity) ResR.color.white else ResR.color.textWhiteTertiary))
                    setOnClickListener {
                        viewModel.selectTonesEntity = tone
                        dismiss()
                    }
                }
            }
        }
        binding.etTonesSearch.doAfterTextChanged { binding.tonesGridView.adapter?.notifyDataSetChanged() }
        // The voices row starts with the add-your-voice entry, so row position 3 is list index 2;
        // coerceAtLeast keeps position 0 at index 0.
        binding.tonesGridView.scrollToPosition((selectedPosition - 1).coerceAtLeast(0))
    }

    /** Redraws the voice at [position] of the list (a clone that finished). */
    fun refreshData(position: Int) {
        // The whole grid is redrawn: once a search is entered, a list position need not match a
        // grid position.
        binding?.tonesGridView?.adapter?.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so that the callbacks above find no binding once the view is gone.
        binding = null
    }
}
