package com.melremex.ai.module.inspiration.video

import android.content.Context
import android.view.View
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.melremex.ai.module.home.databinding.ViewAudioplayerBinding
import com.melremex.ai.module.home.databinding.ViewVideoplayerBinding
import com.melremex.ai.module.inspiration.feature.doubletap.DoubleTapLikeFeature
import com.melremex.ai.module.inspiration.vm.INSPIRATIONTYPE

/**
 * Plays the work shown in the detail pager, one at a time, with one ExoPlayer: the audio of an audio
 * work or the video of a video work, looping. A tap pauses or plays (the paused mark shows); with
 * double-tap like a double tap likes the work.
 */
object MediaPlayManager {
    private var player: ExoPlayer? = null
    private var url: String? = null
    private var playerView: StyledPlayerView? = null
    private var coverListener: Player.Listener? = null

    /** The kind of the work shown; a picture stops what was playing. */
    fun fitType(type: INSPIRATIONTYPE) {
        if (type != INSPIRATIONTYPE.VIDEO && type != INSPIRATIONTYPE.MUSIC) {
            player?.stop()
            url = null
        }
    }

    fun startPlay(url: String?, binding: ViewAudioplayerBinding, doubleTapLike: Boolean) {
        play(binding.root.context, url ?: return, false)
        detachView()
        binding.ivPlay.visibility = View.GONE
        bindTaps(binding.root, binding.ivPlay, doubleTapLike)
    }

    /**
     * Plays [url] on the page's player view, its cover shown until the first frame; [isFirst] (the page
     * the detail opened on) starts it from the beginning even if it was loaded.
     */
    fun startPlay(url: String?, binding: ViewVideoplayerBinding, mute: Boolean, isFirst: Boolean, doubleTapLike: Boolean) {
        val player = play(binding.root.context, url ?: return, isFirst)
        player.volume = if (mute) 0f else 1f
        if (playerView !== binding.playerView) {
            detachView()
            binding.ivCover.visibility = View.VISIBLE
            StyledPlayerView.switchTargetView(player, null, binding.playerView)
            playerView = binding.playerView
            coverListener = object : Player.Listener {
                override fun onRenderedFirstFrame() {
                    binding.ivCover.visibility = View.GONE
                }
            }.also { player.addListener(it) }
        }
        binding.ivPlay.visibility = View.GONE
        bindTaps(binding.root, binding.ivPlay, doubleTapLike)
    }

    private fun play(context: Context, url: String, fromStart: Boolean): ExoPlayer {
        val player = player ?: ExoPlayer.Builder(context.applicationContext).build().also {
            it.repeatMode = Player.REPEAT_MODE_ONE
            player = it
        }
        if (url != this.url || fromStart) {
            this.url = url
            player.setMediaItem(MediaItem.fromUri(url))
            player.prepare()
        }
        player.play()
        return player
    }

    private fun bindTaps(root: View, pausedMark: View, doubleTapLike: Boolean) {
        val toggle = {
            val player = player
            if (player != null) {
                if (player.isPlaying || player.playWhenReady) player.pause() else player.play()
                pausedMark.visibility = if (player.playWhenReady) View.GONE else View.VISIBLE
            }
        }
        if (doubleTapLike) {
            DoubleTapLikeFeature.attachFeature(root as? android.view.ViewGroup, toggle)
        } else {
            root.setOnClickListener { toggle() }
        }
    }

    private fun detachView() {
        coverListener?.let { player?.removeListener(it) }
        coverListener = null
        playerView?.player = null
        playerView = null
    }

    fun pause() {
        player?.pause()
    }

    fun release() {
        detachView()
        player?.release()
        player = null
        url = null
    }
}
