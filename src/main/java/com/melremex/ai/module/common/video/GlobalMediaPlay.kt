package com.melremex.ai.module.common.video

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ws.libs.media.player.PlayerBox

/**
 * One player shared by the pages of a list: [play] moves it to a page's [PlayerBox], pausing the
 * one before, and hides that page's cover and play button while the video shows.
 */
class GlobalMediaPlay {
    var coverView: View? = null
    var playButtonView: View? = null
    private var current: PlayerBox? = null
    private var autoPlay = true

    fun setCoverView(view: ImageView?) {
        coverView = view
    }

    /** Follows the owner's lifecycle: pauses when it stops and frees the player when it ends. */
    fun bindPlayer(owner: LifecycleOwner, autoPlay: Boolean = true, vararg views: View?) {
        this.autoPlay = autoPlay
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStop(owner: LifecycleOwner) = pause()
            override fun onDestroy(owner: LifecycleOwner) = release()
        })
    }

    fun play(url: String, playerBox: PlayerBox, scaleType: Int = 0) {
        if (current !== playerBox) {
            current?.release()
            current = playerBox
        }
        playerBox.setScaleType(scaleType)
        playerBox.setLooper(true)
        playerBox.setUrl(url)
        playerBox.prepare()
        playerBox.play()
        coverView?.visibility = View.GONE
        playButtonView?.visibility = View.GONE
    }

    fun pause() {
        current?.pause()
        playButtonView?.visibility = View.VISIBLE
    }

    fun release() {
        current?.release()
        current = null
    }
}
