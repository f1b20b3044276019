/*
 * Share targets whose value strings are sent as btn_name.
 */
package com.melremex.ai.module.inspiration.util

enum class SHAREPLATFORM(val value: String) {
    WX("whatsapp"), YT("youtube"), INS("instagram"), TK("tiktok"), FB("facebook");
}
