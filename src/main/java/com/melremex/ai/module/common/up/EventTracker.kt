package com.melremex.ai.module.common.up

/** Receives the events of an upload run through the handler chain. */
interface EventTracker
