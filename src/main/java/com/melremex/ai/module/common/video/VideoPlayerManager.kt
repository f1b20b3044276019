/*
 * Keeps one ExoPlayer for the whole process and turns its callbacks into calls on a single
 * IPlayListener. init builds the player once and registers a Player.Listener that maps playing,
 * readiness, end, buffering, errors and volume onto that listener. The listener slot is separate
 * from the player, so it can be set before or after init. Every control method uses a safe call
 * and does nothing before init or after release; only getPlayer throws. The expected order is
 * init, prepare(url), then play or setPlayWhenReady(true), with attach and detach around views and
 * release at the end.
 */
package com.melremex.ai.module.common.video

import android.content.Context
import android.view.SurfaceView
import androidx.annotation.FloatRange
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.video.VideoSize
import com.melremex.ai.module.common.extensions.getApp
import com.ws.libs.media.player.IPlayListener
import com.ws.libs.media.player.PlayerException
import com.ws.libs.media.player.source.MediaSourceDelegate

object VideoPlayerManager {

    private val TAG = VideoPlayerManager::class.java.simpleName

    /**
     * Null until init and again after release, which lets a later init build a fresh player.
     */
    private var exoPlayer: ExoPlayer? = null

    /**
     * Created on the first prepare and kept across release, so one delegate serves every player
     * instance.
     */
    private val mediaSourceDelegate: MediaSourceDelegate by lazy { MediaSourceDelegate(getApp()) }

    /**
     * Holds one listener at a time; setPlayListener replaces it instead of adding another.
     */
    private var listener: IPlayListener? = null

    fun init(context: Context) {
        // Repeated init calls do nothing, so the context from a later call is ignored; the
        // application context keeps the player from holding an Activity.
        if (exoPlayer == null) {
            exoPlayer = ExoPlayer.Builder(context.applicationContext)
                .build()
            exoPlayer?.addListener(object : Player.Listener {

                override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
                    super.onDeviceVolumeChanged(volume, muted)
                    // The device volume is divided by the device's maximum volume and muted reports
                    // 0, so the full device range maps to 0..1, and a muted device gives 0f at any level.
                    val maxVolume = exoPlayer?.deviceInfo?.maxVolume ?: 0
                    // For example, level 5 with a maximum of 10 reports 0.5f, and a maximum of 0
                    // reports 0f instead of dividing by zero.
                    listener?.onVolumeChanged(if (!muted && maxVolume > 0) volume / maxVolume.toFloat() else 0f)
                }

                override fun onEvents(player: Player, events: Player.Events) {
                    super.onEvents(player, events)
                }

                override fun onIsLoadingChanged(isLoading: Boolean) {
                }

                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    // Filtering ended and buffering here means onPause reaches the listener only
                    // for other stops, such as a user pause.
                    if (isPlaying) {
                        this@VideoPlayerManager.listener?.onPlay()
                    } else {
                        // Ended or buffering playback is reported through onPlaybackStateChanged
                        if (exoPlayer?.playbackState == Player.STATE_ENDED) return
                        if (exoPlayer?.playbackState == Player.STATE_BUFFERING) return
                        this@VideoPlayerManager.listener?.onPause()
                    }

                }

                override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                    super.onMediaItemTransition(mediaItem, reason)
                }

                override fun onPlaybackStateChanged(playbackState: Int) {
                    // The three checks are independent. STATE_IDLE sends nothing, and READY can
                    // come back after each buffering, so onPrepared may fire more than once.
                    if (playbackState == Player.STATE_READY) {
                        this@VideoPlayerManager.listener?.onPrepared()
                    }

                    if (playbackState == Player.STATE_ENDED) {
                        this@VideoPlayerManager.listener?.onStop()
                    }

                    if (playbackState == Player.STATE_BUFFERING) {
                        this@VideoPlayerManager.listener?.onBuffing()
                    }

                }

                override fun onPlayerError(error: PlaybackException) {
                    // A null message becomes an empty string.
                    this@VideoPlayerManager.listener?.onPlayerError(
                        PlayerException(
                            errorCode = error.errorCode,
                            errorCodeName = error.errorCodeName,
                            message = error.message ?: ""
                        )
                    )
                }

                override fun onVideoSizeChanged(videoSize: VideoSize) {
                    super.onVideoSizeChanged(videoSize)
                }

                // This reports the player's own 0..1 volume, set through volume(), on the same
                // listener method as device volume, so the listener cannot tell them apart.
                override fun onVolumeChanged(volume: Float) {
                    listener?.onVolumeChanged(volume)
                    super.onVolumeChanged(volume)
                }

            })
        }
    }

    fun setPlayListener(listener: IPlayListener) {
        this.listener = listener
    }

    fun removePlayListener() {
        this.listener = null
    }

    fun release() {
        exoPlayer?.release()
        exoPlayer = null
    }

    fun getPlayer(): ExoPlayer {
        // Fails loudly, unlike the other methods, which skip silently when there is no player.
        return exoPlayer ?: throw IllegalStateException("Player not initialized")
    }

    fun repeatMode(repeatMode: Int = Player.REPEAT_MODE_OFF) {
        // With no argument, looping is turned off.
        exoPlayer?.repeatMode = repeatMode
    }

    fun prepare(url: String) {
        // Replaces any current source; before init both calls are skipped and nothing is loaded.
        this.exoPlayer?.setMediaSource(mediaSourceDelegate.create(url))
        this.exoPlayer?.prepare()
    }

    fun setPlayWhenReady(playWhenReady: Boolean) {
        exoPlayer?.playWhenReady = playWhenReady
    }

    fun play() {
        exoPlayer?.play()
    }

    fun pause() {
        exoPlayer?.pause()
    }

    fun seekTo(positionMs: Long) {
        exoPlayer?.seekTo(positionMs)
    }

    /**
     * FloatRange is only a lint check; the value is passed on unclamped.
     */
    fun volume(@FloatRange(from = 0.0, to = 1.0) volume: Float) {
        exoPlayer?.volume = volume
    }

    fun attachPlayerView(playerView: StyledPlayerView) {
        // Before init this assigns null and leaves the view without a player.
        playerView.player = exoPlayer
    }

    fun detachPlayerView(playerView: StyledPlayerView) {
        // Only a view that holds this player is detached. Playback is held back first, and the
        // surface is cleared afterwards, so the player no longer draws into the view.
        if (playerView.player == exoPlayer) {
            setPlayWhenReady(false)
            playerView.player = null
            clearVideoSurface()
        }
    }

    fun setVideoSurfaceView(surfaceView: SurfaceView) {
        exoPlayer?.setVideoSurfaceView(surfaceView)
    }

    fun clearVideoSurface() {
        exoPlayer?.clearVideoSurface()
    }

}
