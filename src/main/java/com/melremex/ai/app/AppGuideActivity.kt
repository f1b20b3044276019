package com.melremex.ai.app

import android.widget.TextView
import com.google.android.exoplayer2.video.VideoSize
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.helper.arouter.forwardMainActivity
import com.ws.libs.media.player.IPlayListener
import com.ws.libs.media.player.PlayerBox
import com.ws.libs.media.player.PlayerException

/**
 * The first-run guide, opened by the splash on the first launch: plays the guide clip once. Its
 * end, a clip that can't be played, or "Skip" opens the main screen.
 */
class AppGuideActivity : BaseActivity() {

    private val playerBox by lazy { findViewById<PlayerBox>(R.id.playerBox)!! }
    private var leaving = false

    override fun initView() {
        super.initView()
        setContentView(R.layout.activity_app_guide)
        findViewById<TextView>(R.id.tvSkip)!!.onLightClickListener { forwardMain() }
        playerBox.setUrl("android.resource://$packageName/${com.melremex.ai.module.res.R.raw.anim_app_guide_output}")
        playerBox.setPlayListener(object : IPlayListener {
            override fun onStop() = forwardMain()
            override fun onPlayerError(error: PlayerException) = forwardMain()
            override fun onPrepared() {}
            override fun onPlay() {}
            override fun onPause() {}
            override fun onBuffing() {}
            override fun onProgressChange(position: Long, duration: Long) {}
            override fun onVideoSizeChanged(videoSize: VideoSize) {}
            override fun onVolumeChanged(volume: Float) {}
        })
        playerBox.prepare()
        playerBox.play()
    }

    private fun forwardMain() {
        if (leaving) return
        leaving = true
        // The splash hands on the launch's link and push address.
        forwardMainActivity(this, intent.getStringExtra("pushUrl"))
        finish()
    }

    override fun onDestroy() {
        playerBox.release()
        super.onDestroy()
    }

    override fun recreateWhenLocaleChanged(): Boolean = false
}
