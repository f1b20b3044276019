package com.melremex.ai.module.common.video

import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.video.VideoSize
import com.ws.libs.media.player.IPlayListener
import com.ws.libs.media.player.PlayerBox
import com.ws.libs.media.player.PlayerException

/**
 * One player shared by the pages of a screen: [play] moves it into the page's [PlayerBox], so
 * only one page plays at a time. While it plays the page's cover is hidden and the play button
 * too; the bound [PlayController] shows the progress. Pauses with the screen and is released when
 * the screen is destroyed.
 */
class GlobalMediaPlay {

    private var player: ExoPlayer? = null
    private var playerBox: PlayerBox? = null
    private var playController: PlayController? = null
    private var autoPlay = true

    /** The play button shown while paused. */
    var playButtonView: View? = null

    /** The page's cover, shown until the video plays. */
    var coverView: View? = null

    fun bindPlayer(
        lifecycleOwner: LifecycleOwner,
        playController: PlayController? = null,
        playerButton: View? = null,
        cover: View? = null,
        autoPlay: Boolean = true
    ) {
        this.autoPlay = autoPlay
        playController?.let { controller ->
            this.playController = controller
            controller.onPlayClick = { if (playerBox?.isPlaying() == true) pause() else resume() }
            controller.onSeek = { player?.seekTo(it) }
        }
        playerButton?.let {
            playButtonView = it
            it.setOnClickListener { resume() }
        }
        cover?.let { coverView = it }
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) = pause()
            override fun onDestroy(owner: LifecycleOwner) = release()
        })
    }

    fun setCoverView(view: ImageView) {
        coverView = view
    }

    /** Plays [url] in [box], taking the shared player away from the page that had it. */
    fun play(url: String, box: PlayerBox, scaleType: Int = 0) {
        val shared = player ?: ExoPlayer.Builder(box.context).build().also { player = it }
        if (playerBox !== box) {
            playerBox?.setPlayListener(null)
            playerBox?.player = null
        }
        playerBox = box
        box.player = shared
        box.setScaleType(scaleType)
        box.setLooper(true)
        box.setUrl(url)
        box.setPlayListener(listener)
        box.prepare()
        if (autoPlay) box.play()
    }

    fun pause() {
        playerBox?.pause()
    }

    private fun resume() {
        playerBox?.play()
    }

    private fun release() {
        playerBox?.setPlayListener(null)
        playerBox?.player = null
        playerBox = null
        player?.release()
        player = null
    }

    private val listener = object : IPlayListener {
        override fun onPrepared() {}

        override fun onPlay() {
            coverView?.isVisible = false
            playButtonView?.isVisible = false
            playController?.setPlaying(true)
        }

        override fun onPause() {
            playButtonView?.isVisible = true
            playController?.setPlaying(false)
        }

        override fun onStop() = onPause()

        override fun onBuffing() {}

        override fun onProgressChange(position: Long, duration: Long) {
            playController?.setProgress(position, duration)
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {}

        override fun onVolumeChanged(volume: Float) {}

        override fun onPlayerError(error: PlayerException) {
            onPause()
        }
    }
}
