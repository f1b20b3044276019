/*
 * Lists the name prefixes that CloudNameHelper adds to and strips from cloud file names. pre holds
 * the literal text.
 */
package com.melremex.ai.module.common.driver

enum class PREFIX(val pre: String) {
    BG_IMAGE("Upload_BgImage_"),
    BG_VIDEO("Upload_BgVideo_"),
    UPLOAD_VIDEO("Upload_Video_"),
    UPLOAD_IMAGE("Upload_Image_"),
    UPLOAD_BGM("Upload_BGM_"),
    AUDIO_UPLOAD("Audio_Driver_Upload_"),
    AUDIO_EXTRACT("Audio_Driver_Extract_"),
    AUDIO_RECORD("Audio_Driver_Record_"),
}
