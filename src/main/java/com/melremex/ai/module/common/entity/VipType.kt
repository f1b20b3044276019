package com.melremex.ai.module.common.entity

/** Membership level of an account. */
enum class VipType { FREE, BASIC, ADVANCE, PREMIUM }
