package com.melremex.ai.module.common.entity

import com.google.gson.annotations.SerializedName
import com.melremex.ai.module.common.lang.LanguageInstance
import java.io.Serializable

/** A text of the remote config in the two languages it comes in; absent ones are empty. */
data class I18nData(
    @SerializedName("en_US") val enUS: String = "",
    @SerializedName("zh_CN") val zhCN: String = ""
) : Serializable

/** The text for config language [lang] ("zh-cn" gives Chinese, others English); null gives "". */
fun I18nData?.getText(lang: String = LanguageInstance.configLang()): String = when {
    this == null -> ""
    lang.startsWith("zh") -> zhCN
    else -> enUS
}
