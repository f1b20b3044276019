package com.melremex.ai.module.audio.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.noober.background.view.BLFrameLayout
import com.melremex.ai.module.audio.R
import com.melremex.ai.module.audio.entity.TonesEntity
import com.melremex.ai.module.audio.viewmodel.CreateVoiceViewModel
import com.melremex.ai.module.common.glide.CloudStorageUrl
import com.melremex.ai.module.common.widget.recycler.list.ListAdapter

/**
 * The voices row of the text-to-speech screen: each voice with its name; the selected one is framed and
 * shows its settings icon, and selecting a voice plays its sample (a loading mark shows until it plays).
 */
class TonesListAdapter(
    private val activity: Activity,
    private val exoPlayer: ExoPlayer,
    private val viewModel: CreateVoiceViewModel,
) : ListAdapter<TonesEntity, TonesListAdapter.ToneHolder>() {

    class ToneHolder(view: View) : RecyclerView.ViewHolder(view)

    var currentSelectedPos = 0

    /** The player listener of the sample playing, removed when another starts or the screen goes. */
    var currentListener: Player.Listener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ToneHolder(LayoutInflater.from(activity).inflate(R.layout.item_tones, parent, false))

    override fun bindHolder(holder: ToneHolder, item: TonesEntity, position: Int) {
        val view = holder.itemView
        view.requireViewById<TextView>(R.id.tvToneName).text = item.name
        val selected = position == currentSelectedPos
        view.requireViewById<BLFrameLayout>(R.id.ivFrame).isSelected = selected
        view.requireViewById<ImageView>(R.id.ivTonesSetting).visibility = if (selected) View.VISIBLE else View.GONE
        // a clone still being made shows the loading mark, a failed one its error mark
        val making = item.taskType == 2 && item.taskStatus != 3 && item.taskStatus != 4
        view.requireViewById<View>(R.id.loadingView).visibility = if (making) View.VISIBLE else View.GONE
        view.requireViewById<View>(R.id.ivTonesError).visibility = if (item.taskType == 2 && item.taskStatus == 4) View.VISIBLE else View.GONE
    }

    /** Selects the voice at [index] (list index), frames it and plays its sample. */
    fun setSelectedPosition(loadingView: View, tonesSetting: ImageView, borderLayout: BLFrameLayout, toneImg: ImageView, index: Int) {
        val previous = currentSelectedPos
        currentList.getOrNull(previous)?.isSelected = false
        currentSelectedPos = index
        val tone = currentList.getOrNull(index) ?: return
        tone.isSelected = true
        borderLayout.isSelected = true
        tonesSetting.visibility = View.VISIBLE
        notifyItemChanged(previous + 1)
        play(tone, loadingView)
    }

    private fun play(tone: TonesEntity, loadingView: View) {
        val url = if (tone.taskType == 2) tone.fileId.takeIf { it.isNotEmpty() }?.let { CloudStorageUrl(it).toStringUrl() } else tone.audioUrl
        if (url.isNullOrEmpty()) return
        currentListener?.let { exoPlayer.removeListener(it) }
        loadingView.visibility = View.VISIBLE
        currentListener = object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying) loadingView.visibility = View.GONE
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_ENDED || playbackState == Player.STATE_IDLE) loadingView.visibility = View.GONE
            }
        }.also { exoPlayer.addListener(it) }
        exoPlayer.setMediaItem(MediaItem.fromUri(url))
        exoPlayer.prepare()
        exoPlayer.play()
    }

    /** Stops the sample and forgets its listener. */
    fun cleanUp() {
        currentListener?.let { exoPlayer.removeListener(it) }
        currentListener = null
        exoPlayer.stop()
        currentList.forEach { it.isSelected = false }
    }
}
