/*
 * Outcomes sent through ActionCallback: plain success or failure, and their login variants.
 */
package com.melremex.ai.module.inspiration.video

enum class ActionRSult {
    SUCCESS,FAIL,LOGINSUCCESS,LOGINFAIL
}
