/*
 * Receives the first visible view and the exposed item position range.
 */
package com.melremex.ai.module.task.play

import android.view.View

interface ExposureListener {

    fun onExposed(firstView: View?, startPosition: Int, endPositon: Int)

}
