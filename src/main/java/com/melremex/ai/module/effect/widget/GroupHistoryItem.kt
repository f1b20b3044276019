package com.melremex.ai.module.effect.widget

/**
 * 组合历史条目
 */
data class GroupHistoryItem(val imageKey: String?=null, val fileId: String?)
