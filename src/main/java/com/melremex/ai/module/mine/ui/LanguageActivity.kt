/*
 * Lists the languages of the supported_lang.json asset as checkable rows built in code and marks
 * the one getLocalLanguageItem returns. A tap applies the chosen locale through LocaleHelper,
 * makes it the JVM default, reports it with account.reportUserLanguage and closes. The current
 * item and the asset are both read inside launchSafely, and the rows are added there.
 */
package com.melremex.ai.module.mine.ui

import android.widget.CheckedTextView
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.helper.arouter.account
import com.melremex.ai.module.common.locale.LocaleHelper
import com.melremex.ai.module.common.widget.CommonToolbarLayout
import com.melremex.ai.module.mine.R
import com.melremex.ai.module.mine.api.getLocalLanguageItem
import com.ws.libs.utils.getDp
import java.util.Locale

/**
 * The language screen (Settings → language): the languages of the `supported_lang.json` asset, the app's own
 * checked. Choosing one makes it the app's language (the screens behind are recreated when they come back)
 * and tells the server.
 */
@Route(path = "/module_mine/language_activity")
class LanguageActivity : BaseActivity() {
    /**
     * Being a data class, equality compares both code and name, so the asset entry must match
     * getLocalLanguageItem's item in both fields to be checked.
     */
    data class LanguageItem(val languageCode: String? = null, val languageName: String? = null)

    override fun initView() {
        setContentView(R.layout.activity_language)
        super.initView()
        val toolbar = requireViewById<CommonToolbarLayout>(R.id.toolbar)
        toolbar.setToolsBarTitle(getStr(R.string.language))
        toolbar.setOnCloseClick { finish() }
        val list = requireViewById<LinearLayout>(R.id.llLanguages)
        lifecycleScope.launchSafely {
            val current = getLocalLanguageItem()
            val items: List<LanguageItem> = assets.open("supported_lang.json").reader().use {
                // The TypeToken supplies the generic list type, so Gson knows to build
                // LanguageItem elements.
                Gson().fromJson(it, object : TypeToken<List<LanguageItem>>() {}.type)
            }
            items.forEach { item ->
                list.addView(CheckedTextView(this@LanguageActivity).apply {
                    text = item.languageName
                    isChecked = item == current
                    // Only the checked row gets a check mark; 0 leaves the others without a
                    // drawable.
                    setCheckMarkDrawable(android.R.drawable.checkbox_on_background.takeIf { isChecked } ?: 0)
                    setTextColor(getColor(R.color.textWhitePrimary))
                    setPadding(getDp(16), getDp(14), getDp(16), getDp(14))
                    onLightClickListener { choose(item) }
                })
            }
        }
    }

    private fun choose(item: LanguageItem) {
        // An item without a code does nothing, and the screen stays open.
        val locale = Locale.forLanguageTag(item.languageCode ?: return)
        LocaleHelper.setLocale(this, locale)
        // The default locale follows it now, as it does at the next start.
        Locale.setDefault(locale)
        account.reportUserLanguage()
        finish()
    }
}
