package com.melremex.ai.module.audio.entity

import java.io.Serializable

/** A tab of prompt suggestions (configs `tmai_music_tab_list`, `tmai_audio_tab_list`): its title and its labels. */
data class MusicLabelEntity(
    val title: String? = null,
    val list: List<String>? = null,
) : Serializable
