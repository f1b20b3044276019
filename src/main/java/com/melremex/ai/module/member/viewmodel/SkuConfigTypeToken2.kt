package com.melremex.ai.module.member.viewmodel

import com.google.gson.reflect.TypeToken
import com.melremex.ai.module.common.entity.SkuConfig

/**
 * 针对 SkuConfig
 */
internal class SkuConfigTypeToken2 : TypeToken<SkuConfig>()
