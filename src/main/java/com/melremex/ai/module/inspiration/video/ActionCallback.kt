/*
 * Callback that receives one ActionRSult outcome after an action finishes.
 */
package com.melremex.ai.module.inspiration.video

interface ActionCallback {
    fun onResult(result: ActionRSult)
}
