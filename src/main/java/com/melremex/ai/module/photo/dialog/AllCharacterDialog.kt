package com.melremex.ai.module.photo.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import com.melremex.ai.module.common.widget.dialog.CommonDialog
import com.melremex.ai.module.photo.databinding.DialogAllCharacterBinding
import com.melremex.ai.module.photo.entity.CharacterInfo
import com.melremex.ai.module.photo.ui.ReferenceToImageFragment
import com.melremex.ai.module.photo.ui.adapter.CharacterListAdapter
import com.melremex.ai.module.photo.ui.viewmodel.CreatePhotoViewModel
import com.melremex.ai.module.res.R as ResR

/**
 * All characters of the library, shown over the reference-to-image tab (its parent fragment,
 * whose view model holds the list): picking one hands it to [setOnCharacterSelected]; a deleted
 * one is gone from the server. [setOnRefresh] reloads the list when it opens. The add entry closes it.
 */
class AllCharacterDialog : DialogFragment() {
    private var onCharacterSelected: ((CharacterInfo) -> Unit)? = null
    private var onRefresh: (() -> Unit)? = null

    fun setOnCharacterSelected(listener: (CharacterInfo) -> Unit) {
        onCharacterSelected = listener
    }

    fun setOnRefresh(listener: () -> Unit) {
        onRefresh = listener
    }

    private val viewModel: CreatePhotoViewModel?
        get() = (parentFragment as? ReferenceToImageFragment)?.viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogAllCharacterBinding.inflate(inflater, container, false)
        val adapter = CharacterListAdapter(requireContext())
        adapter.onAllCharacter = { dismiss() }
        adapter.onSelectCharacter = { character ->
            if (character != null) {
                onCharacterSelected?.invoke(character)
                dismiss()
            }
        }
        adapter.onDeleteCharacter = { character ->
            val dialog = CommonDialog.createDeleteDialog(requireContext(), "", getString(ResR.string.confirm_delete))
            dialog.setOnYesClickListener {
                dialog.dismiss()
                viewModel?.deleteCharacter(listOf(character))
            }
            dialog.setOnNoClickListener { dialog.dismiss() }
            dialog.show()
        }
        binding.rvCharacters.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.rvCharacters.adapter = adapter
        binding.ivClose.setOnClickListener { dismiss() }
        viewModel?.charactersLiveData?.observe(viewLifecycleOwner) { list ->
            @SuppressLint("SetTextI18n")
            binding.tvCharacterCount.text = "${list?.user_total ?: 0}/${CreatePhotoViewModel.MAX_USER_CHARACTER}"
            adapter.submitList(list?.list.orEmpty(), list?.total ?: 0)
        }
        // The list is read anew each time the dialog opens; a deletion reloads it through the tab.
        onRefresh?.invoke()
        return binding.root
    }
}
