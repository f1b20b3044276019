package com.melremex.ai.module.common.file

/** The app's folders under its cache; [dir] is the folder's name. */
enum class FolderName(val dir: String) {
    /** Files made for one use, e.g. a download to share; emptied at every start. */
    Temp("temp"),
}
