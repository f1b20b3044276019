/*
 * Keeps the prompt input's dependent state in step after each edit: the character counter, the
 * clear button, the scroll position, the create-button flag and the view model's prompt. Only
 * afterTextChanged does any work.
 */
package com.melremex.ai.module.photo.ui

import android.text.Editable
import android.text.TextWatcher
import com.melremex.ai.module.photo.databinding.FragmentReferenceToImageBinding

internal class ReferenceToImageFragmentTextWatcher(
    private val binding: FragmentReferenceToImageBinding,
    private val fragment: ReferenceToImageFragment
) : TextWatcher {
    override fun beforeTextChanged(
        text: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        text: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
    }

    override fun afterTextChanged(s: Editable?) {
        val len = s?.length ?: 0
        binding.tvWordsCount.apply {
            // A null Editable counts as length 0. For example, 120 characters shows "120/800", and
            // the counter is selected only at exactly 800.
            text = "${len}/800"
            isSelected = len == 800
        }
        binding.ivClean.isEnabled = !(s.isNullOrEmpty())

        fragment.scrollToAdjustInput()
        // The second value is true only for non-empty text once recognition has succeeded. For
        // example, typing while recognition is still running leaves it false.
        fragment.viewModel.isCreateTaskButtonEnabledLiveData().value = Pair(
            1,
            !s.isNullOrEmpty() && !fragment.isRecognizing() && !fragment.isRecognizeFailed() && fragment.isRecognized()
        )
        fragment.viewModel.prompt = s
    }
}
