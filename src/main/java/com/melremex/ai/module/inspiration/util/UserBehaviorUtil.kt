/*
 * Derives the type, category id and ordering used for an inspiration flow from the login state,
 * the user preference and the flow entity. All three methods share one special case: a logged-in
 * user whose isOpened is false, viewing a flow whose type is "3". In that case the type comes from
 * the category's bindResType, the category id is dropped, and the ordering is 8. Otherwise the
 * type and category id pass through unchanged, and the ordering is null.
 */
package com.melremex.ai.module.inspiration.util

import com.melremex.ai.module.common.extensions.extractNumbersUp
import com.melremex.ai.module.common.helper.arouter.getAccount
import com.melremex.ai.module.home.entity.UserBehaviorBean
import com.melremex.ai.module.inspiration.entity.InspirationFlowEntity

object UserBehaviorUtil {
    //获取流类型(未登陆，正常返回type；登陆后用户偏好为false且type=3时，返回cate绑定资源类型中的数字)
    fun getCategoryType(
        userBehavior: UserBehaviorBean?,
        inspirationFlowEntity: InspirationFlowEntity?,
    ): String? {
        val account = getAccount()
        return if (!account.isLogin) {
            inspirationFlowEntity?.type
        } else {
            // A null userBehavior compares unequal to false, so it takes the pass-through branch.
            if (userBehavior?.isOpened == false && inspirationFlowEntity?.type == "3") {
                val bindResType = inspirationFlowEntity?.cate?.bindResType
                // A missing bindResType yields a null type instead of falling back to the flow's
                // own type "3".
                if (bindResType == null) {
                    return null
                }
                return bindResType.extractNumbersUp()
            } else {
                inspirationFlowEntity?.type
            }
        }
    }

    //获取流关联id(登陆后用户偏好为false且type=3时返回null)
    fun getCategoryId(
        userBehavior: UserBehaviorBean?,
        inspirationFlowEntity: InspirationFlowEntity?,
    ): String? {
        val account = getAccount()
        return if (!account.isLogin) {
            inspirationFlowEntity?.category_id
        } else {
            if (userBehavior?.isOpened == false && inspirationFlowEntity?.type == "3") {
                null
            } else {
                inspirationFlowEntity?.category_id
            }
        }
    }
    //获取流排序id(仅登陆后用户偏好为false且type=3时返回8)
    fun getOrderBy(
        userBehavior: UserBehaviorBean?,
        inspirationFlowEntity: InspirationFlowEntity?,
    ): Int? {
        val account = getAccount()
        // Logged-out users always get null, so no ordering is set for them.
        return if (!account.isLogin) {
            null
        } else {
            if (userBehavior?.isOpened == false && inspirationFlowEntity?.type == "3") {
                8
            } else {
                null
            }
        }

    }
}
