/*
 * Sends the profile page's tracking events through TrackQTManager. Most controls share one
 * `profile_click` event, told apart by its `button` value. The invite entry, the member entry and
 * the follow button each send an event of their own with their own parameters.
 */
package com.melremex.ai.module.mine.track

import com.melremex.ai.module.common.track.TrackQTManager
import com.melremex.ai.module.common.track.putNotNull
import com.melremex.ai.module.common.track.trackParams

/** Profile page tracking: one click event per control. */
object MineTrackManager {
    /**
     * Profile controls differ only in the `button` value, so a new control needs one more one-line
     * call with its own value.
     */
    private fun click(button: String) = TrackQTManager.track("profile_click", trackParams("button", button))

    fun publishedClick() = click("published")
    fun likedClick() = click("liked")
    fun invitePolitelyClick() = click("invite")
    /**
     * The invite and member entries send their own event naming the page, not a profile_click.
     */
    fun inviteEntryClick() = TrackQTManager.track("invite_entry_click", trackParams("page", "profile page"))
    fun followersClick() = click("followers")
    fun followingClick() = click("following")
    fun sameClick() = click("same")
    fun totalLikesClick() = click("total_likes")
    fun userAvatarClick() = click("avatar")
    fun messageClick() = click("message")
    fun creditsClick() = click("credits")
    fun memberCardClick() = click("member_card")
    fun memberEntryClick() = TrackQTManager.track("member_entry_click", trackParams("page", "profile page"))

    fun otherUserFollowClick(style: String?, source: String, type: Int) {
        TrackQTManager.track(
            "follow_click",
            trackParams("style", style).putNotNull("source", source).putNotNull("type", type)
        )
    }
}
