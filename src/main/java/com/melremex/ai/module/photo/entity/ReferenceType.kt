package com.melremex.ai.module.photo.entity

import android.os.SystemClock
import com.melremex.ai.module.common.service.TaskService

/**
 * A kind of reference an image is recognized as ([mark], sent with the requests): a character, a
 * subject (body), a pose, an edge or a depth map. Each keeps the origin image's recognition state
 * and the reference image it gave.
 */
sealed class ReferenceType(val mark: String, val typeName: String) {
    val id: String = "$mark@${System.identityHashCode(this)}"
    var uiStatus: UIStatus = UIStatus.EMPTY
    var originImageUrl: String? = null
    var localImagePath: String? = null
    var referImageUrl: String? = null
    var isShareUrl = false
    var strength: Int? = 85
    var taskId: String? = null
    var taskResult: TaskService.TaskResult? = null
    var startRecognitionTime = 0L
    var dynamicExampleResId: Int? = null
    var staticExampleResId: Int? = null
    var examplePlayed = false

    /** Seconds since recognition started. */
    val recognitionDuration: Long get() = (SystemClock.elapsedRealtime() - startRecognitionTime) / 1000

    fun isExamplePlayed() = examplePlayed

    fun hasReferImage() = !referImageUrl.isNullOrEmpty()

    /** Back to no image. */
    open fun reset() {
        uiStatus = UIStatus.EMPTY
        originImageUrl = null
        localImagePath = null
        referImageUrl = null
        isShareUrl = false
        strength = 85
        taskId = null
        taskResult = null
    }

    class Character(var actorId: String? = null, var actorName: String? = null, var subjectNum: Int? = null) :
        ReferenceType("character", "character") {
        override fun reset() {
            super.reset()
            actorId = null
            actorName = null
            subjectNum = null
        }
    }

    class Body : ReferenceType("subject", "object")
    class Posture : ReferenceType("pose", "pose")
    class Edge : ReferenceType("edge", "edge")
    class Depth : ReferenceType("depth", "depth")
}
