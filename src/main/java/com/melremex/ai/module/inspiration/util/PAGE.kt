/*
 * Page sources reported as res_source; each constant carries the exact string that is sent.
 */
package com.melremex.ai.module.inspiration.util

enum class PAGE(val value: String) {HOME("home"),
    INSPIRATION("inspiration_page"),
    INSPIRATIONDETAIL("preview_page"),
    OPERATE("setting_page"),

    MAINMINE("personal_page"),
    MAINOTHER("other_page"),
    FOLLOWLIST("follow_list"),
    AIEFFECTSLIST("ai_effects_list"),
    LINK("link"),
    FANLIST("fan_list");
}
