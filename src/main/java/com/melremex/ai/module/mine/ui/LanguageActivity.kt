package com.melremex.ai.module.mine.ui

import com.melremex.ai.module.common.base.BaseActivity

/**
 * The language screen (`/module_mine/language_activity`) of the larger program: this one holds only its
 * list entry, read from the `supported_lang.json` asset (mine/api/Ext.kt); the screen is not built.
 */
abstract class LanguageActivity : BaseActivity() {
    data class LanguageItem(val languageCode: String? = null, val languageName: String? = null)
}
