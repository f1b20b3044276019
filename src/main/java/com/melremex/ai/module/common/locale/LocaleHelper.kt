package com.melremex.ai.module.common.locale

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import java.util.Locale

/** The app's chosen language, kept in its own preferences; without a choice the system's is used. */
object LocaleHelper {
    private const val PREFS = "app_locale"
    private const val KEY_TAG = "language_tag"

    fun getLocale(context: Context): Locale {
        val tag = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_TAG, null)
        return if (tag.isNullOrEmpty()) Resources.getSystem().configuration.locales[0] else Locale.forLanguageTag(tag)
    }

    /** Chooses [locale] for the app; a null one goes back to the system's language. */
    fun setLocale(context: Context, locale: Locale?) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString(KEY_TAG, locale?.toLanguageTag()).apply()
    }

    /** [context] with its resources in the chosen language. */
    fun wrap(context: Context): Context {
        val locale = getLocale(context)
        Locale.setDefault(locale)
        val config = Configuration(context.resources.configuration).apply { setLocale(locale) }
        return context.createConfigurationContext(config)
    }
}
