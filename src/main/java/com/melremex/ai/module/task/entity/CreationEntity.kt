package com.melremex.ai.module.task.entity

/** One row of the asset lists: a day's label ([creationTime]) and what was made or uploaded that day. */
data class CreationEntity<T>(val creationTime: String, val creationList: List<T>)
