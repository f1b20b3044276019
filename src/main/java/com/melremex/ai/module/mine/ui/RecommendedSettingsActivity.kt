/*
 * Shows a switch for personalised recommendations and keeps it in step with the stored setting
 * from RecommendedSettingsViewModel. The stored value is loaded and observed, then written into
 * the switch under a guard flag, so only a user's toggle sends a new value to the view model and
 * to HomeServiceProxy. The description text ends with a clickable phrase that opens the privacy
 * policy in WebViewActivity.
 */
package com.melremex.ai.module.mine.ui

import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.melremex.ai.module.common.agent.home.HomeServiceProxy
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.offsetStatusBarPadding
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.toImmersive
import com.melremex.ai.module.common.helper.http.UrlInstance
import com.melremex.ai.module.common.web.WebViewActivity
import com.melremex.ai.module.mine.databinding.ActivityRecommendedSettingsBinding
import com.melremex.ai.module.mine.entity.PersonalizedRecommendBody
import com.melremex.ai.module.mine.wm.RecommendedSettingsViewModel
import com.melremex.ai.module.res.R

@Route(path = "/module_mine/recommended_settings_activity")
class RecommendedSettingsActivity: BaseActivity() {

    private val viewBindingProvider =
        ViewBindingProvider(ActivityRecommendedSettingsBinding::class.java)
    private val binding by viewBindingProvider

    init {
        setViewProvider(viewBindingProvider)
    }

    private val viewModel: RecommendedSettingsViewModel by viewModels()

    /**
     * True only while the observer sets the switch; setting isChecked fires the change listener
     * synchronously, so without this flag every loaded value would be written back as if the user
     * had toggled it.
     */
    private var applyingStoredValue = false

    override fun initView() {
        super.initView()
        toImmersive()
        binding.offsetStatusBarPadding()
        viewModel.getUserBehavior()
        val mPersonalizedRecommendValue = viewModel.getPersonalizedRecommendValue()
        mPersonalizedRecommendValue.observe(this) {
            applyingStoredValue = true
            // Only 1 counts as on; 0 or any other value shows the switch off.
            binding.swSwitchRecommend.isChecked = it == 1
            applyingStoredValue = false
        }
        binding.swSwitchRecommend.setOnCheckedChangeListener { _, isChecked ->
            if (applyingStoredValue) return@setOnCheckedChangeListener
            // The same 1 or 0 goes both to the view model and to HomeServiceProxy.
            viewModel.setUserBehavior(PersonalizedRecommendBody(if (isChecked) 1 else 0))
            HomeServiceProxy.updateIndividuationData(if (isChecked) 1 else 0)
        }
        binding.ivBack.onLightClickListener { finish() }
        richTextView()


    }

    private fun richTextView() {
        val text = getStr(R.string.rec_preference_desc)
        // The clickable range is the appended learn_more text alone: with a 40-character
        // description and a 10-character suffix, the span covers 40 to 50, and
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of it.
        val span = SpannableString(text + getStr(R.string.learn_more))
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.start(
                    this@RecommendedSettingsActivity,
                    UrlInstance.PRIVACY_POLICY,
                    getStr(R.string.privacy_policy)
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = getColor(R.color.brandActive)
                ds.isUnderlineText = false // 去掉下划线
            }
        }
        // 设置文字格式并且插入到 TextView 中
        span.setSpan(
            clickableSpan,
            text.length,
            span.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvDesc.text = span
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan, so
        // tapping the phrase would do nothing.
        binding.tvDesc.movementMethod = LinkMovementMethod.getInstance()
    }
}
