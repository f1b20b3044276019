package com.melremex.ai.module.photo.entity

import android.os.SystemClock
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.service.TaskService
import com.melremex.ai.module.res.R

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

    /** The type's name as shown. */
    val showName: String
        get() = when (this) {
            is Character -> getStr(R.string.reference_character)
            is Body -> getStr(R.string.reference_subject)
            is Posture -> getStr(R.string.reference_pose)
            is Edge, is Depth -> typeName
        }

    /** What is shown while the image is recognized as this type. */
    fun getReferenceTip(): String = getStr(
        when (this) {
            is Character -> R.string.recognizing_character
            is Body -> R.string.subject_recognizing
            is Posture -> R.string.pose_recognizing
            is Edge -> R.string.edge_recognizing
            is Depth -> R.string.depth_recognizing
        }
    )

    /** What is shown when the image could not be recognized as this type. */
    fun getReferenceErrTip(): String = getStr(
        when (this) {
            is Character -> R.string.character_recognition_failed
            is Body -> R.string.subject_recognition_failed_retry
            is Posture -> R.string.pose_recognition_failed_retry
            is Edge -> R.string.edge_recognition_failed_retry
            is Depth -> R.string.depth_recognition_failed_retry
        }
    )

    /** Takes over [other]'s image and recognition state. */
    fun copyPropertiesFrom(other: ReferenceType) {
        uiStatus = other.uiStatus
        originImageUrl = other.originImageUrl
        localImagePath = other.localImagePath
        referImageUrl = other.referImageUrl
        isShareUrl = other.isShareUrl
        strength = other.strength
        taskId = other.taskId
        taskResult = other.taskResult
        startRecognitionTime = other.startRecognitionTime
        dynamicExampleResId = other.dynamicExampleResId
        staticExampleResId = other.staticExampleResId
        examplePlayed = other.examplePlayed
    }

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
