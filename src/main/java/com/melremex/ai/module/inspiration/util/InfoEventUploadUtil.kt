/*
 * Builds analytics property maps for inspiration resources and sends them through track to
 * TrackQTManager. Most event methods start from commonParam, which turns one item into
 * string-keyed properties and hands a copy to CommonTrackManager. The event method then adds its
 * own keys and sends the event. An INSPIRATIONTYPE value or a raw Int is mapped by getPage to the
 * PAGE whose value becomes res_source. Follow events skip commonParam and send a fixed six-key
 * map. A null item sends nothing, except in eventDownloadResult, which takes a non-null item.
 */
package com.melremex.ai.module.inspiration.util

import com.google.gson.Gson
import com.melremex.ai.module.common.entity.ReportBody
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.share.ShareType
import com.melremex.ai.module.common.track.TrackQTManager
import com.melremex.ai.module.common.track.putNotNull
import com.melremex.ai.module.common.track.common.CommonTrackManager
import com.melremex.ai.module.inspiration.entity.AuthorExtra
import com.melremex.ai.module.inspiration.entity.Item5
import com.melremex.ai.module.inspiration.vm.INSPIRATIONTYPE

object InfoEventUploadUtil {

    /**
     * Returns a fresh mutable map on each call, so callers can add event-specific keys. Optional
     * fields fall back to an empty string, and only the first activity's slug is used as
     * activity_code.
     */
    fun commonParam(item: Item5, page: PAGE): MutableMap<String, Any> {
        // res_writer_id converts the nullable wsid with toString, so a missing author or wsid is
        // sent as the text "null", not as an empty string.
        val map = mutableMapOf<String, Any>(
            "res_writer_id" to (item.authorExtra?.wsid).toString(),
            "res_source" to page.value,
            "res_id" to (item.id ?: ""),//内容id
            "res_slug_name" to (item.slug ?: ""),
            "res_type_id" to item.type.toString(),
            "res_primary_category_name" to (item.trackAttach?.primaryCateName ?: ""),//一级品类名称
            "res_primary_category_id" to (item.trackAttach?.primaryCateId ?: ""),//一级品类ID
            "res_second_category_name" to (item.trackAttach?.secondCateName ?: ""),//二级品类名称
            "res_second_category_id" to (item.trackAttach?.secondCateId ?: ""),//二级品类ID
            "res_algorithm" to (item.trackAttach?.res_algorithm ?: ""),
            "activity_code" to (item.activities?.getOrNull(0)?.actSlug ?: ""),//活动id，没有参与活动传空
        )
        // toMap passes a read-only copy, so keys the caller adds to the returned map later are not
        // part of what CommonTrackManager receives.
        CommonTrackManager.updateInspirationCommonParam(map.toMap())
        return map
    }
    /**
     * Resolves the page from the type's Int value, for example type value 4 gives
     * PAGE.INSPIRATIONDETAIL, and then builds the same map as commonParam.
     */
    fun commonParamExposure(item: Item5, type: INSPIRATIONTYPE): MutableMap<String, Any> {
        val page = getPage(type.value)
        return commonParamExposure(item,page)
    }

    fun commonParamExposure(item: Item5, page: PAGE): MutableMap<String, Any> {
        return commonParam(item, page)
    }

    //曝光
    fun eventExposureItem(item: Item5?, type: INSPIRATIONTYPE, entry: ENTRYITEM,page: PAGE?=null) {
        // A non-null page argument takes priority over the page derived from type.
        item?.let {
            val map = commonParam(item, page?:getPage(type.value))
            map["res_entry"] = entry.value
            track("resource_preview_new", map)
        }
    }

    //点灵感点击下载资源
    fun eventClickDownload(item: Item5?, type: Int) {
        // Here type is the raw Int that getPage expects, not an INSPIRATIONTYPE.
        item?.let {
            val map = commonParam(item, getPage(type))
            track("resource_download_new", map)
        }
    }

    //点赞
    fun eventClickLike(item: Item5?, type: Int, isLike: Boolean) {
        item?.let {
            val map = commonParam(item, getPage(type))
            // res_action is 1 for a like and 2 for an unlike; click_to_follow uses the same
            // encoding.
            map["res_action"] = if (isLike) 1 else 2
            track("resource_like_new", map)
        }
    }

    //灵感-生成同款
    fun eventClickGenSimilar(item: Item5?, type: INSPIRATIONTYPE, aigcCode: String) {
        item?.let {
            val map = commonParam(item, getPage(type.value))
            map["forward_task_type"] = aigcCode
            track("resource_makevideo_click", map)
        }
    }

    //灵感-生成同款
    fun eventClickGenSimilar(item: Item5?, page: PAGE, aigcCode: String) {
        // Same event as the INSPIRATIONTYPE overload, for callers that already know the page.
        item?.let {
            val map = commonParam(item, page)
            map["forward_task_type"] = aigcCode
            track("resource_makevideo_click", map)
        }
    }

    //分享-App
    fun eventClickShareApp(item: Item5?, type: INSPIRATIONTYPE, platform: SHAREPLATFORM) {
        item?.let {
            val map = commonParam(item, getPage(type.value))
            map["btn_name"] = platform.value
            track("resource_share_new", map)
        }
    }

    //点击分享
    fun eventClickShare(item: Item5?, type: INSPIRATIONTYPE, shareType: ShareType) {
        item?.let {
            val map =commonParam(item, getPage(type.value))
            // btn_name comes from the share type's title, resolved with getStr.
            map.putNotNull("btn_name", shareType.title.getStr())
            track("resource_share_new", map)
        }
    }
    //分享-资源链接
    fun eventClickShareCopy(item: Item5?, type: INSPIRATIONTYPE ) {
        item?.let {
            val map = commonParam(item, getPage(type.value))
            track("resource_share_link", map)
        }
    }
    //导出结果
    fun eventDownloadResult(
        item: Item5, type: INSPIRATIONTYPE, result: RESULT, reason: String? = null
    ) {
        // fail_reason is always present and is an empty string when no reason is given, for
        // example on success.
        val map = commonParam(item, getPage(type.value))
        map["result"] = result.value
        map["fail_reason"] = reason ?: ""
        track("resource_download_result", map)
    }

    /**
     * Type values 1, 2 and 3 map to the inspiration page. Value 4, and also any other value such
     * as 0 or 5, maps to the preview page.
     */
    fun getPage(type: Int): PAGE {
        return when (type) {
            1, 2, 3 -> PAGE.INSPIRATION
            4 -> PAGE.INSPIRATIONDETAIL
            else -> PAGE.INSPIRATIONDETAIL
        }
    }

    //举报
    fun eventClickReport(item: Item5?, type: INSPIRATIONTYPE, report: ReportBody) {
        item?.let {
            // The whole report body is serialized to a JSON string and sent as a single content
            // value.
            val reportStr = Gson().toJson(report)
            val map = commonParam(item, getPage(type.value))
            map["content"] = reportStr
            track("resource_report_new", map)
        }
    }
    //关注事件
    fun eventClickFollow(
        data: Item5?,
        type: Int,
        follow: Boolean
    ) {
        // The page and action are computed before the null check, but nothing is sent for a null
        // item. Author, id, slug and type fall back to empty strings.
        val page = getPage(type)
        val action = if (follow) 1 else 2
        data?.let {
            eventClickFollowDetail(
                (data?.authorExtra?.wsid ?: "").toString(),
                page.value,
                action,
                data?.id ?: "",
                data?.slug ?: "",
                (data?.type ?: "").toString()
            )
        }
    }
    fun eventClickFollow(
        data: AuthorExtra?,
        type: Int,
        follow: Boolean
    ) {
        // Type 0 reports the fan list, and any other value reports the follow list. There is no
        // resource here, so res_id, res_slug_name and res_type_id are sent empty.
        val page = if(type==0)PAGE.FANLIST else PAGE.FOLLOWLIST
        val action = if (follow) 1 else 2
        data?.let {
            eventClickFollowDetail(
                (data?.wsid ?: "").toString(),
                page.value,
                action,
                "",
                "",
                ""
            )
        }
    }
    private fun eventClickFollowDetail(
        authorId: String,
        pageSource: String,
        action: Number,
        resId: String,
        slugName: String,
        typId: String
    ) {
        // This map bypasses commonParam, so it carries no category, algorithm or activity keys and
        // does not update CommonTrackManager.
        track(
            "click_to_follow",
            mapOf(
                "res_writer_id" to authorId,
                "res_source" to pageSource,
                "res_action" to action,
                "res_id" to resId,
                "res_slug_name" to slugName,
                "res_type_id" to typId,
            )
        )
    }

    /**
     * Every event in this object goes through this single call.
     */
    fun track(eventName: String, data: Map<String, Any> = mutableMapOf()) {
        TrackQTManager.track(eventName, data)
    }

    //首页点灵感
    fun trackClickIntangibleItem(isDialog:Boolean=false) {
        // The popup variant sends function_layer without any function_button. The bottom bar
        // variant sends the literal text "null" as function_layer and adds function_button.
        if(isDialog){
            val properties = buildMap<String, Any> {
                put("page_name", "Home")
                put("function_tab", "bottom_navbar")
                put("function_layer", "event_operation_popup")
            }
            track(
                "page_click",
                properties
            )
        }else{
            val properties = buildMap<String, Any> {
                put("page_name", "Home")
                put("function_tab", "bottom_navbar")
                put("function_layer", "null")
                put("function_button", "event_operation")
            }
            track(
                "page_click",
                properties
            )
        }
    }
}
