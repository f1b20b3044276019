/*
 * A fragment that binds FragmentGenerateCommonPartBinding and, once initView runs, attaches click
 * listeners to its btGuide and btPrompt buttons. Neither listener's body holds any code.
 */
package com.melremex.ai.module.create.video.ui

import com.melremex.ai.module.common.base.BaseFragment
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.create.video.databinding.FragmentGenerateCommonPartBinding

class GenerateCommonPartFragment : BaseFragment() {

    private val provider = ViewBindingProvider(FragmentGenerateCommonPartBinding::class.java)
    private val binding: FragmentGenerateCommonPartBinding by provider


    init {
        setViewProvider(provider)
    }

    private fun bindEvents(){
        binding.btGuide.setOnClickListener {

        }
        binding.btPrompt.setOnClickListener {

        }
    }


    override fun initView() {
        super.initView()
        bindEvents()
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            GenerateCommonPartFragment()

    }
}
