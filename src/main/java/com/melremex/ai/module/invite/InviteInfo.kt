package com.melremex.ai.module.invite

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The user's invite link and referral code, with the number of friends who signed up with it. */
data class InviteInfo(
    @SerializedName("invite_url") val inviteUrl: String? = null,
    @SerializedName("campaign_referral_code") val campaignReferralCode: String? = null,
    @SerializedName("invite_cnt") val inviteCnt: Int? = null
) : Serializable
