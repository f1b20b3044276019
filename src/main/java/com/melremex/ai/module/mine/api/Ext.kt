/*
 * Matches the app's current locale against the language list in the supported_lang.json asset.
 * getLocalLanguageItem parses the whole asset with Gson on every call and returns the first entry
 * whose languageCode equals the locale's language tag, or null. isCommonLanguage builds on that
 * lookup.
 */
package com.melremex.ai.module.mine.api

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melremex.ai.module.common.locale.LocaleHelper
import com.melremex.ai.module.mine.ui.LanguageActivity
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers

suspend fun Context.getLocalLanguageItem(): LanguageActivity.LanguageItem? {
    val localLanguageTag: String = LocaleHelper.getLocale(this).toLanguageTag()
    val inputStreamReader = InputStreamReader(assets.open("supported_lang.json"), "UTF-8")
    val bufferedReader = BufferedReader(inputStreamReader)
    // use closes the reader, and with it the asset stream, even if parsing throws.
    val localLanguageItemList: List<LanguageActivity.LanguageItem> = bufferedReader.use { reader ->
        Gson().fromJson<List<LanguageActivity.LanguageItem>>(
            reader,
            object : TypeToken<List<LanguageActivity.LanguageItem>>() {}.type
        )
    }

    localLanguageItemList.forEach {
        // This is an exact, case-sensitive match, so en-GB does not fall back to en-US.
        if (TextUtils.equals(localLanguageTag, it.languageCode))
            return it
    }
    return null
}

suspend fun Context.isCommonLanguage(): Boolean {
    // The IO dispatcher is only referenced; the lookup runs in the caller's context.
    Dispatchers.IO
    val localLanguageItem = getLocalLanguageItem()
    // No matching entry gives a null code, which falls through to false.
    when (localLanguageItem?.languageCode) {
        "zh-CN" -> return true
        "en-US" -> return true
    }
    return false
}
