/*
 * Subclassing TypeToken keeps the LeisureTaskEntity type argument readable by Gson at runtime.
 */
package com.melremex.ai.module.quicklycreate.vm

import com.google.gson.reflect.TypeToken

import com.melremex.ai.module.common.entity.LeisureTaskEntity

class LeisureTaskConfigToken1 : TypeToken<LeisureTaskEntity>() {
}
