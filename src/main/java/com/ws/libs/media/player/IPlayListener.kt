package com.ws.libs.media.player

import com.google.android.exoplayer2.video.VideoSize

/** Playback events of a video player. */
interface IPlayListener {
    /** The source is loaded and can play. */
    fun onPrepared()

    fun onPlay()

    fun onPause()

    /** Playback reached the end. */
    fun onStop()

    /** Playback waits for data. */
    fun onBuffing()

    /** Position and duration in ms, about twice a second while playing. */
    fun onProgressChange(position: Long, duration: Long)

    fun onVideoSizeChanged(videoSize: VideoSize)

    /** Volume from 0 to 1. */
    fun onVolumeChanged(volume: Float)

    fun onPlayerError(error: PlayerException)
}
