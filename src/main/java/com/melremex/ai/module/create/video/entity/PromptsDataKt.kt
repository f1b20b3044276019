/*
 * Maps the JVM default locale to one of seven language keys for a web interface, and Java callers
 * reach it through the PromptsDataKt class name. Any language not listed falls back to en_US.
 */
@file:JvmName("PromptsDataKt")

package com.melremex.ai.module.create.video.entity

import java.util.Locale

private const val en_US: String = "en_US"

private const val zh_CN: String = "zh_CN"

private const val ja_JP: String = "ja_JP"

private const val es_ES: String = "es_ES"

private const val fr_FR: String = "fr_FR"

private const val pt_BR: String = "pt_BR"

private const val de_DE: String = "de_DE"

/**
 * 返回当前Web接口要求的语言 key
 * 简体中文使用:zh_CN
 * 英语:en_US
 * 巴西葡萄牙语:pt_BR
 * 西班牙语:es_ES
 * 德语:de_DE
 * 法语:fr_FR
 * 日语:ja_JP
 */
public fun getKey(): String {
    //System属性获取当前语言
    val locale = Locale.getDefault()
    val systemLanguage = locale.language.lowercase()
    return when(systemLanguage){
        "zh","zh-cn"->zh_CN
        "ja","ja-jp"->ja_JP
        "es","es-es"->es_ES
        "fr","fr-fr"->fr_FR
        "de","de-de"->de_DE
        "pt","pt-br"->{
            // 仅巴西地区使用葡萄牙语,否则回退英语
            val systemCountry = locale.country
            // Only Portuguese chooses by country: pt with country PT yields en_US, and pt with
            // country BR yields pt_BR.
            if(systemCountry == "BR"){
                pt_BR
            }else{
                en_US
            }
        }
        else->en_US
    }
}
