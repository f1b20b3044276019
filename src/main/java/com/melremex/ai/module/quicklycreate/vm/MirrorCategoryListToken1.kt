/*
 * Subclassing TypeToken keeps the full List of MirrorCategory type, element type included,
 * readable by Gson at runtime.
 */
package com.melremex.ai.module.quicklycreate.vm

import com.google.gson.reflect.TypeToken
import com.melremex.ai.module.common.entity.MirrorCategory

class MirrorCategoryListToken1 : TypeToken<List<MirrorCategory>>() {
}
