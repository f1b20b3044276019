package com.melremex.ai.module.common.entity.account

/** A web address that opens an account page already signed in. */
data class LoginUrlData(val url: String? = null)
