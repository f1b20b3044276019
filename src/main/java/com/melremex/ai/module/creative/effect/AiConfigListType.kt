/*
 * Gson TypeToken capturing List<AiConfig> so deserialization keeps the element type.
 */
package com.melremex.ai.module.creative.effect

import com.google.gson.reflect.TypeToken
import com.melremex.ai.module.resource.tree.AiConfig

class AiConfigListType : TypeToken<List<AiConfig>>() {
}
