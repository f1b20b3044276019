package com.melremex.ai.testing

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.service.PretreatmentService

/**
 * Lets known routes through, keeping the postcards of known activities; stops every other
 * navigation and keeps its postcard.
 */
class NavigationRecorder : PretreatmentService {
    override fun init(context: Context?) {}

    override fun onPretreatment(context: Context?, postcard: Postcard): Boolean {
        val known = runCatching { LogisticsCenter.completion(postcard) }.isSuccess
        if (!known || postcard.type == RouteType.ACTIVITY) postcards += postcard
        return known
    }

    companion object {
        val postcards = mutableListOf<Postcard>()
    }
}
