/*
 * Shares one ExoPlayer across list items. playVideo first detaches the player from the previous
 * view, then moves it onto the view for a given position and starts that URL. currentPosition
 * records which position owns the player, and -1 means no position does. releasePlayerViewIfNeeded
 * frees only the matching position, while release tears down the player itself.
 */
package com.melremex.ai.module.task.play

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.StyledPlayerView

class ExoPlayerManager(context: Context) {
    private var exoPlayer: ExoPlayer? = null
    private var currentPlayerView: StyledPlayerView? = null
    /**
     * -1 means no position holds the player; playVideo and releasePlayerViewIfNeeded compare
     * positions against it.
     */
    private var currentPosition = -1

    init {
        exoPlayer = ExoPlayer.Builder(context).build()
    }

    fun playVideo(playerView: StyledPlayerView?, videoUrl: String?, position: Int) {
        // A repeated call for the position already playing does nothing, so repeated exposure
        // callbacks do not restart the video.
        if (currentPosition == position || videoUrl == null) {
            return
        }
        // The old view is detached before the new one is attached, so only one view shows the
        // player at a time.
        releasePlayerView()
        currentPosition = position
        currentPlayerView = playerView
        playerView!!.player = exoPlayer
        exoPlayer!!.run {
            setMediaItem(MediaItem.fromUri(videoUrl))
            prepare()
            play()
        }
    }

    fun release() {
        exoPlayer?.run {
            stop()
            release()
            exoPlayer = null
        }
        releasePlayerView()
        currentPosition = -1
    }

    private fun releasePlayerView() {
        currentPlayerView?.run {
            player = null
            currentPlayerView = null
        }
    }

    fun releasePlayerViewIfNeeded(position: Int) {
        if (currentPosition != position) {
            return
        }
        // Pausing and resetting to -1 lets the same position start playing again on a later
        // playVideo call.
        exoPlayer?.pause()
        releasePlayerView()
        currentPosition = -1
    }
}
