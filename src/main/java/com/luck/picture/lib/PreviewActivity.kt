package com.luck.picture.lib

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.luck.pictureselector.databinding.ActivityPicturePreviewBinding

/**
 * Full-screen preview of one of the user's creations, opened from the picker's asset tabs with
 * its path in [KEY_PATH]. Confirming answers RESULT_OK, so the caller takes the creation; back
 * answers RESULT_CANCELED.
 */
class PreviewActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPicturePreviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPicturePreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backBtn.setOnClickListener { finish() }
        binding.tvAction.setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }
        binding.ivPlay.setOnClickListener { binding.player.play() }
        binding.ivBottomPlay.setOnClickListener { binding.player.play() }
        binding.ivBottomPause.setOnClickListener { binding.player.pause() }
        intent.getStringExtra(KEY_PATH)?.let {
            binding.player.setUrl(it)
            binding.player.prepare()
        }
    }

    override fun onDestroy() {
        binding.player.release()
        super.onDestroy()
    }

    companion object {
        const val KEY_PATH = "key_path"
    }
}
