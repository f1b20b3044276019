package com.melremex.ai.module.correlation.manager

import com.melremex.ai.module.inspiration.entity.InpirationFlowDataBean
import com.melremex.ai.module.inspiration.entity.InspirationFlowEntity

/**
 * Hands a list of works from the list a user tapped (feeds, profiles) to the work detail pager, and back:
 * the request that loaded it ([flowReq], keyed by its tag), the works ([flowData]), the tapped position,
 * the profile's wsid and the feed's category. The list asks for its own key when it comes back, and
 * takes the detail's paging over if the key is its own.
 */
object InspirationManager {
    var flowReq: InspirationFlowEntity? = null
    var flowData: InpirationFlowDataBean? = null
    var mCurrentPosition = -1
    var wsid = 0L
    var resPrimaryCategoryId: String? = null
    var resSecondCategoryId: String? = null
    var resPrimaryCategoryName: String? = null
    var resSecondCategoryName: String? = null

    /** The handed request if it was made by the list with this [tag], else null. */
    fun getFlowReq(tag: String?): InspirationFlowEntity? = flowReq?.takeIf { tag != null && it.tag == tag }

    fun getFlowData(tag: String?): InpirationFlowDataBean? = if (getFlowReq(tag) != null) flowData else null

    /** Forgets the handed list. */
    fun reset() {
        flowReq = null
        flowData = null
        mCurrentPosition = -1
    }
}
