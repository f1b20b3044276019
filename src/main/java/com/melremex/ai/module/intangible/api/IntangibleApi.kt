package com.melremex.ai.module.intangible.api

import com.melremex.ai.module.invite.InviteInfo
import retrofit2.http.GET
import retrofit2.http.Header

/** The campaign service's calls that the invite-with-gifts page makes. */
interface IntangibleApi {

    /** The user's invite link, referral code and how many friends signed up with it, in [lang] ("en-us" / "zh-cn"). */
    @GET("https://api.service.example/v1/skymedia/op/invite-info")
    suspend fun getInviteInfo(@Header("X-Lang") lang: String): InviteInfo?
}
