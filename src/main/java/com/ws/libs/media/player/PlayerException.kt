package com.ws.libs.media.player

/** A playback failure: the player's error code, its name and message. */
class PlayerException(
    val errorCode: Int,
    val errorCodeName: String,
    message: String
) : Exception(message)

/** One line for logs: "NAME(code): message". */
fun PlayerException.formatErr(): String = "$errorCodeName($errorCode): $message"
