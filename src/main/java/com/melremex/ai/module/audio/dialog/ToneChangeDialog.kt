/*
 * Lets the user set one voice's speed step, pitch step and emotion, preview the voice at those
 * settings and save them back onto the voice. The dialog edits three working copies of the voice's
 * values. The sliders, the emotion grid and the reset link change only those copies. The preview
 * asks the server for a sample URL and plays it on the shared player. Save hands the copies to the
 * voice, calls the callback and closes. The step-to-value mappings come from the activity's shared
 * view model, so the labels here match what a create request sends.
 */
package com.melremex.ai.module.audio.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.MediaItem
import com.melremex.ai.module.audio.R
import com.melremex.ai.module.audio.api.CreateMusicAudioApi
import com.melremex.ai.module.audio.databinding.DialogToneChangeBinding
import com.melremex.ai.module.audio.entity.TonesEntity
import com.melremex.ai.module.audio.viewmodel.CreateVoiceViewModel
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.helper.http.RetrofitClient
import com.melremex.ai.module.common.widget.SimpleGridView
import com.melremex.ai.module.res.R as ResR

/**
 * The settings of one voice: speed, pitch and emotion, with a preview of the voice at them; saving keeps
 * them on the voice and calls [onSaved].
 */
class ToneChangeDialog(private val tone: TonesEntity, private val onSaved: () -> Unit) : DialogFragment() {
    /** The system's, when it rebuilds the screen: the voice and [onSaved] are not kept, so the dialog closes. */
    constructor() : this(TonesEntity("", "", "", "", ""), {})

    /**
     * Shared with the activity, so the preview uses the same player and the same rate mappings as
     * the create call.
     */
    private val viewModel by activityViewModels<CreateVoiceViewModel>()
    /**
     * The working copies start from the voice's stored steps and reach the voice only when Save is
     * tapped; closing the dialog any other way drops them.
     */
    private var speed = tone.toneSpeed
    private var key = tone.toneKey
    private var emotion = tone.toneEmotion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After the system rebuilds the fragment, the no-arg constructor has left a blank voice
        // and an empty callback, so there is nothing valid to edit.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DialogToneChangeBinding.inflate(inflater, container, false).also { bind(it) }.root

    private fun bind(binding: DialogToneChangeBinding) {
        binding.tvDialogTitle.text = tone.name
        // The maximums match the view model's ranges: speed steps 0..4 (0.5x to 1.5x) and key
        // steps 0..10 (-500 to 500).
        binding.seekbarSpeed.max = 4
        binding.seekbarKey.max = 10
        // The emotion is kept as an index into this array; the preview sends the string at that
        // index.
        val emotions = resources.getStringArray(R.array.emotion_choice).toList()
        // Pushes all three working values into the views. Reset and the end of bind use it;
        // setting the progress also fires the slider listener, which writes the same values back.
        fun show() {
            binding.seekbarSpeed.progress = speed
            binding.seekbarKey.progress = key
            binding.tvSpeedNum.text = "${viewModel.mapVoiceSpeedToRange(speed)}x"
            binding.tvPitchNum.text = "${viewModel.keyToServerParam(key)}"
            binding.emotionGridView.setSelectedPosition(emotion)
        }
        // Starts with the voice's stored emotion selected; a tap stores the new index and rebinds
        // the items so their text colours are redrawn.
        binding.emotionGridView.bind(object : SimpleGridView.Adapter<String>(R.layout.item_emotion, emotions) {
            override fun bindView(item: String, position: Int, selectedPosition: Int, holder: SimpleGridView.ViewHolder) {
                holder.getView<TextView>(R.id.tvName)?.setTextColor(requireContext().getColor(
                    if (position == selectedPosition) ResR.color.white else ResR.color.textWhiteTertiary))
                holder.setText(R.id.tvName, item)
            }
        }, emotion, SimpleGridView.OnItemClickListener<String> { _, position ->
            emotion = position
            binding.emotionGridView.adapter?.notifyDataSetChanged()
        })
        val listener = object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // One listener serves both sliders; any bar other than the speed bar counts as the
                // key bar.
                if (seekBar == binding.seekbarSpeed) speed = progress else key = progress
                binding.tvSpeedNum.text = "${viewModel.mapVoiceSpeedToRange(speed)}x"
                binding.tvPitchNum.text = "${viewModel.keyToServerParam(key)}"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        }
        binding.seekbarSpeed.setOnSeekBarChangeListener(listener)
        binding.seekbarKey.setOnSeekBarChangeListener(listener)
        // a clone's pitch is its own
        binding.groupPitch.visibility = if (tone.taskType == 2) View.GONE else View.VISIBLE
        binding.tvDialogReset.setOnClickListener {
            // These are the neutral steps: speed 2 maps to 0.5 + 2 × 0.25 = 1.0x, and key 5 maps
            // to (5 − 5) × 100 = 0.
            speed = 2
            key = 5
            emotion = 0
            show()
        }
        binding.btnPreview.setOnClickListener {
            binding.lvLoadingVoice.visibility = View.VISIBLE
            // The loading view is hidden on completion whether the request succeeded or failed;
            // when the answer has no URL, nothing plays.
            lifecycleScope.launchSafely {
                val listen = RetrofitClient.create(CreateMusicAudioApi::class.java).getVoiceListenUrl(
                    tone.tplId?.toString() ?: tone.voiceId, viewModel.mapVoiceSpeedToRange(speed).toString(),
                    viewModel.keyToServerParam(key).toString(), emotions[emotion]
                )
                listen.url?.let {
                    viewModel.exoPlayer.setMediaItem(MediaItem.fromUri(it))
                    viewModel.exoPlayer.prepare()
                    viewModel.exoPlayer.play()
                }
            }.invokeOnCompletion { binding.lvLoadingVoice.visibility = View.GONE }
        }
        binding.btnSave.setOnClickListener {
            // Passes the working speed, key and emotion, keeps the voice's volume and marks the
            // voice as selected.
            tone.copy(speed, key, tone.toneVolume, emotion, isSelected = true)
            onSaved()
            dismiss()
        }
        // Runs last, after the listeners are attached, so the labels are filled from the starting
        // values.
        show()
    }
}
