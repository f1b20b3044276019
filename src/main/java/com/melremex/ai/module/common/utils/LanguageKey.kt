package com.melremex.ai.module.common.utils

import com.melremex.ai.module.common.lang.LanguageInstance

/** The app language's key with its region (e.g. "zh-cn", "en-us"), as configs list supported languages. */
val key: String get() = LanguageInstance.lang()
