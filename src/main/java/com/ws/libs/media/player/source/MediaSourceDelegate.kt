package com.ws.libs.media.player.source

import android.content.Context
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource

/** Builds player sources for URLs and local paths (http(s), file, content, asset). */
class MediaSourceDelegate(context: Context) {

    private val factory = ProgressiveMediaSource.Factory(DefaultDataSource.Factory(context.applicationContext))

    fun create(url: String): MediaSource = factory.createMediaSource(MediaItem.fromUri(url))
}
