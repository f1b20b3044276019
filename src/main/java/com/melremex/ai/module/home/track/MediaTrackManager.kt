package com.melremex.ai.module.home.track

import com.melremex.ai.module.common.track.TrackQTManager
import com.melremex.ai.module.common.track.putNotNull
import com.melremex.ai.module.common.track.trackParams

/**
 * Tracking of the works in a list: exposure (once per work until [reset]), clicks and likes, with the
 * list's category levels, the recommendation version, the page and the author.
 */
class MediaTrackManager {

    private val exposed = mutableSetOf<String>()

    fun reset() = exposed.clear()

    private fun params(
        id: String?, slug: String?, type: String?, level1Id: String?, level2Id: String?,
        level1Name: String?, level2Name: String?, version: String?, page: String?, authorId: String?
    ) = trackParams("production_id", id).putNotNull("slug", slug).putNotNull("type", type)
        .putNotNull("level1_id", level1Id).putNotNull("level2_id", level2Id)
        .putNotNull("level1_name", level1Name).putNotNull("level2_name", level2Name)
        .putNotNull("version", version).putNotNull("page", page).putNotNull("author_id", authorId)

    fun productionsExpose(
        id: String?, slug: String?, type: String?, level1Id: String?, level2Id: String?,
        level1Name: String?, level2Name: String?, version: String?, src: String?, algorithm: String?,
        position: Int, webHandleProductionJoint: String? = null, pageIndex: Int? = null
    ) {
        if (id == null || !exposed.add(id)) return
        TrackQTManager.track(
            "productions_expose",
            params(id, slug, type, level1Id, level2Id, level1Name, level2Name, version, webHandleProductionJoint, src)
                .putNotNull("algorithm", algorithm).putNotNull("position", position).putNotNull("page_index", pageIndex)
        )
    }

    fun productionsClick(
        id: String?, slug: String?, type: String?, level1Id: String?, level2Id: String?,
        level1Name: String?, level2Name: String?, version: String?, webHandleProductionJoint: String? = null,
        src: String? = null
    ) {
        TrackQTManager.track(
            "productions_click",
            params(id, slug, type, level1Id, level2Id, level1Name, level2Name, version, webHandleProductionJoint, src)
        )
    }

    fun likeClick(
        id: String?, slug: String?, type: String?, level1Id: String?, level2Id: String?,
        level1Name: String?, level2Name: String?, algorithm: String?, page: String?, authorId: String?, action: Int
    ) {
        TrackQTManager.track(
            "productions_like_click",
            params(id, slug, type, level1Id, level2Id, level1Name, level2Name, null, page, authorId)
                .putNotNull("algorithm", algorithm).putNotNull("action", action)
        )
    }
}
