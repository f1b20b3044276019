package com.melremex.ai.module.quicklycreate.vm

import com.google.gson.reflect.TypeToken

import unnamed.LeisureTaskEntity

/**
 * The subclass hands Gson LeisureTaskEntity as its target type for parsing the leisure task
 * config.
 */
class LeisureTaskConfigToken1 : TypeToken<LeisureTaskEntity>() {
}
