package com.luck.picture.lib.service

import com.luck.picture.lib.entity.LocalMedia

/** The picker's result: the chosen file's path, the picked media and whether cut-out is on. */
interface OnPickCallbackListener {
    fun onResult(path: String, result: ArrayList<LocalMedia>?, enableCutout: Boolean)
}
