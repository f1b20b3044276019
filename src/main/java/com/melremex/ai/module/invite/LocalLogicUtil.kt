/*
 * Uses two MMKV keys to decide whether an entry is shown. The first close hides it for the rest of
 * that day; a close on a later day sets showGift to false, which hides it permanently.
 */
package com.melremex.ai.module.invite

import com.melremex.ai.module.common.cache.MMKVManger
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object LocalLogicUtil {

    const val KEY_SHOW = "showGift"
    const val KEY_TAGDAY = "giftClickDay"

    private fun todayStr() = Calendar.getInstance().let {
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(it.time)
    }

    fun canShow(): Boolean {
        if (MMKVManger.commonmmkv.decodeBool(KEY_SHOW, true)) {
            return MMKVManger.commonmmkv.decodeString(KEY_TAGDAY, "") != todayStr()
        }
        return false
    }

    /**
     * Only an empty stored day counts as the first close; after that, every close turns showGift
     * off.
     */
    fun onClose() {
        if (!MMKVManger.commonmmkv.decodeString(KEY_TAGDAY, "").isNullOrEmpty())
            MMKVManger.commonmmkv.encode(KEY_SHOW, false)
        else MMKVManger.commonmmkv.encode(KEY_TAGDAY, todayStr())
    }

}
