package com.melremex.ai.module.common.event

import org.greenrobot.eventbus.EventBus

/**
 * An app-wide message on the default EventBus: [code] says what happened, [data] carries its value
 * (code 1000: a task of category [data] changed).
 */
data class Event<T>(val code: Int, val data: T? = null)

/** Posts [event] to every subscriber registered on the default EventBus. */
fun sendEvent(event: Event<*>) = EventBus.getDefault().post(event)
