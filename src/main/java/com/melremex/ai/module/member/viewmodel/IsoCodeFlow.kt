/*
 * Wraps one ISO code in a cold flow that emits it on each collection.
 */
package com.melremex.ai.module.member.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun isoCodeFlow(isoCode: String): Flow<String> = flow {
    emit(isoCode)
}
