/*
 * Sends tracking events for works and banners in a list through TrackQTManager. Exposure events
 * pass through a set of content ids, so each work is reported once until reset clears the set,
 * while click, like and banner events are sent on every call. The work events share one parameter
 * builder for id, slug, type, two category levels, version, page and author; exposure and like add
 * algorithm and their own extra fields.
 */
package com.melremex.ai.module.home.track

import com.melremex.ai.module.common.track.TrackQTManager
import com.melremex.ai.module.common.track.putNotNull
import com.melremex.ai.module.common.track.trackParams
import com.melremex.ai.module.home.entity.AdvertisingBean

/**
 * Tracking of the works in a list: exposure (once per work until [reset]), clicks and likes, with the
 * list's category levels, the recommendation version, the page and the author.
 */
class MediaTrackManager {

    /**
     * Content ids already sent as productions_expose; only reset empties it.
     */
    private val exposed = mutableSetOf<String>()

    /**
     * Call when the list reloads, so works seen again are reported once more.
     */
    fun reset() = exposed.clear()

    /**
     * Builds the fields common to every work event, with the content id under production_id and
     * the rest added through putNotNull.
     */
    private fun params(
        contentId: String?, contentSlug: String?, contentType: String?, contentPrimaryCategoryId: String?,
        contentSecondCategoryId: String?, contentPrimaryCategoryName: String?, contentSecondCategoryName: String?,
        version: String?, pageFrom: String?, productionsUserId: String?
    ) = trackParams("production_id", contentId).putNotNull("slug", contentSlug).putNotNull("type", contentType)
        .putNotNull("level1_id", contentPrimaryCategoryId).putNotNull("level2_id", contentSecondCategoryId)
        .putNotNull("level1_name", contentPrimaryCategoryName).putNotNull("level2_name", contentSecondCategoryName)
        .putNotNull("version", version).putNotNull("page", pageFrom).putNotNull("author_id", productionsUserId)

    fun productionsExpose(
        contentId: String?, contentSlug: String?, contentType: String?, contentPrimaryCategoryId: String?,
        contentSecondCategoryId: String?, contentPrimaryCategoryName: String?, contentSecondCategoryName: String?,
        version: String?, productionsUserId: String?, algorithm: String?, contentRank: Int?,
        pageFrom: String? = null, currentPage: Int? = null
    ) {
        // A null id is never sent, and add returns false for an id already present, so a second
        // call for "a1" returns here until reset.
        if (contentId == null || !exposed.add(contentId)) return
        // The extra fields give the work's rank, its algorithm and which page of the list it came
        // from.
        TrackQTManager.track(
            "productions_expose",
            params(contentId, contentSlug, contentType, contentPrimaryCategoryId, contentSecondCategoryId,
                contentPrimaryCategoryName, contentSecondCategoryName, version, pageFrom, productionsUserId)
                .putNotNull("algorithm", algorithm).putNotNull("position", contentRank).putNotNull("page_index", currentPage)
        )
    }

    fun productionsClick(
        contentId: String?, contentSlug: String?, contentType: String?, contentPrimaryCategoryId: String?,
        contentSecondCategoryId: String?, contentPrimaryCategoryName: String?, contentSecondCategoryName: String?,
        version: String?, pageFrom: String? = null, productionsUserId: String? = null
    ) {
        // No deduplication here: every click call sends an event.
        TrackQTManager.track(
            "productions_click",
            params(contentId, contentSlug, contentType, contentPrimaryCategoryId, contentSecondCategoryId,
                contentPrimaryCategoryName, contentSecondCategoryName, version, pageFrom, productionsUserId)
        )
    }

    /**
     * Banner events carry only the banner's id and name, not the category or page fields.
     */
    fun bannerExpose(banner: AdvertisingBean) {
        TrackQTManager.track("inspiration_banner_expose", trackParams("banner_id", banner.id).putNotNull("name", banner.name))
    }

    fun bannerClick(banner: AdvertisingBean) {
        TrackQTManager.track("inspiration_banner_click", trackParams("banner_id", banner.id).putNotNull("name", banner.name))
    }

    fun likeClick(
        contentId: String?, contentSlug: String?, contentType: String?, contentPrimaryCategoryId: String?,
        contentSecondCategoryId: String?, contentPrimaryCategoryName: String?, contentSecondCategoryName: String?,
        algorithm: String?, pageFrom: String?, productionsUserId: String?, like_number: Int
    ) {
        // version is passed as null, and like_number goes under the key action.
        TrackQTManager.track(
            "productions_like_click",
            params(contentId, contentSlug, contentType, contentPrimaryCategoryId, contentSecondCategoryId,
                contentPrimaryCategoryName, contentSecondCategoryName, null, pageFrom, productionsUserId)
                .putNotNull("algorithm", algorithm).putNotNull("action", like_number)
        )
    }
}
