/*
 * Gson fills rewardNum from the JSON key reward_num, and it stays null when that key is absent.
 */
package com.melremex.ai.module.common.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RegisterConfig(
    @SerializedName("reward_num")
    val rewardNum: Int? = null
) : Serializable
