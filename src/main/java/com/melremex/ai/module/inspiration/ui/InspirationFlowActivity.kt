/*
 * Hosts the work pager in fcvFragment and closes on the back button. Its layout is bound through a
 * ViewBindingProvider that is registered in init.
 */
package com.melremex.ai.module.inspiration.ui

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.home.R
import com.melremex.ai.module.home.databinding.ActivityMediaflowBinding

/**
 * The work detail: hosts the works pager [MediaFragment] of the list the route's `model` names (see
 * [MediaFragment]), or the single work `sid`.
 */
@Route(path = "/module_inspiration/inspiration_flow_activity")
class InspirationFlowActivity : BaseActivity() {
    private val provider = ViewBindingProvider(ActivityMediaflowBinding::class.java)
    private val binding by provider

    init {
        setViewProvider(provider)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.ivBack.onLightClickListener { finish() }
        // The fragment is added only on the first creation. After recreation the fragment manager
        // restores it, and adding it again would stack a second pager.
        if (savedInstanceState == null) {
            // A missing model passes -1 and a missing sid passes an empty string.
            val fragment = MediaFragment.newInstance(intent.getIntExtra("model", -1), intent.getStringExtra("sid").orEmpty())
            supportFragmentManager.beginTransaction().add(R.id.fcvFragment, fragment).commit()
        }
    }
}
