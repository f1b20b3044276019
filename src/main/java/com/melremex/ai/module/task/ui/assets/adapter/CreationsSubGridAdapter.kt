/*
 * Shows a grid of creation tasks, choosing a photo, video or audio row for each TaskEntity by its
 * category. onCreateViewHolder picks the holder from the view type. onBindViewHolder hands the
 * entity to that holder's bind method and then attaches a watermark to the row. Each holder loads
 * the cover of the first taskInfos entry with Glide and sets a click that opens a result screen
 * through ARouter. Photo holders share the launcher given by setLaunch to open a preview, and an
 * OK result from that preview replays the row click.
 */
package com.melremex.ai.module.task.ui.assets.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.gson.Gson
import com.luck.picture.lib.PreviewActivity
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.melremex.ai.module.common.extensions.loadCircularImage
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.feature.AiGenWaterMarkFeat
import com.melremex.ai.module.common.widget.recycler.list.ListAdapter
import com.melremex.ai.module.res.R
import com.melremex.ai.module.task.databinding.ItemCreationAudioBinding
import com.melremex.ai.module.task.databinding.ItemCreationPhotoBinding
import com.melremex.ai.module.task.databinding.ItemCreationVideoBinding
import com.melremex.ai.module.task.entity.PhotoTaskParams
import com.melremex.ai.module.task.entity.TaskEntity
import com.melremex.ai.module.task.entity.VideoTaskParams
import com.melremex.ai.module.task.widget.BlurAndRoundTransform
import com.ws.libs.utils.getDp
import com.ws.libs.utils.visible
import kotlin.math.roundToInt
import preview.PreviewResultDispatcher

class CreationsSubGridAdapter( val context:Context) :
    ListAdapter<TaskEntity, RecyclerView.ViewHolder>() {

    /**
     * Stays null until setLaunch runs, and it is read only when the preview button is tapped. A
     * tap before then calls launch through ?. and does nothing.
     */
    private var launcher: ActivityResultLauncher<Intent>? = null

    override fun getItemCount(): Int = getCurrentList().size

    override fun getItemViewType(position: Int): Int {
        // The category is used directly as the view type, so it must equal one of the TYPE_
        // constants. Any other value, such as 5, gets the audio layout.
        return getCurrentList()[position].category
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        // Only a bind with an empty payload list reaches the superclass bind. A payload-only
        // update leaves the row showing what it already had.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // All three layouts are inflated on each call, and the when below keeps only the one that
        // matches viewType.
        val photoBinding =
            ItemCreationPhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val videoBinding =
            ItemCreationVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val audioBinding =
            ItemCreationAudioBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return when (viewType) {
            TYPE_PHOTO -> {
                PhotoViewHolder(photoBinding)
            }
            TYPE_VIDEO -> {
                VideoViewHolder(videoBinding)
            }
            TYPE_AUDIO -> {
                AudioViewHolder(audioBinding)
            }

            else -> {
                // An unknown view type falls back to the audio layout, so every category still
                // gets a holder.
                AudioViewHolder(audioBinding)
            }
        }
    }

    /**
     * The launcher may be set at any time before a preview tap, because bindPhotoData reads it
     * inside the click lambda.
     */
    fun setLaunch(launcher: ActivityResultLauncher<Intent>) {
        this.launcher = launcher
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PhotoViewHolder -> {
                holder.bindPhotoData(getCurrentList()[position])
            }
            is VideoViewHolder -> {
                holder.bindVideoData(getCurrentList()[position])
            }
            is AudioViewHolder -> {
                holder.bindAudioData(getCurrentList()[position])
            }
        }
       // Runs after every bind of every holder type, recycled rows included.
       AiGenWaterMarkFeat.attachWaterMarkForAsset(holder.itemView)
    }

    inner class PhotoViewHolder(val binding: ItemCreationPhotoBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindPhotoData(item: TaskEntity) {
            // A params string that cannot be parsed logs the error and yields null, so the bind
            // carries on.
            val params: PhotoTaskParams? = try {
                Gson().fromJson(item.params, PhotoTaskParams::class.java)
            } catch (t: Throwable) {
                t.printStackTrace()
                null
            }
            // Loads with the adapter's context, not the view's. The cover comes only from the
            // first task info, and a null taskInfos or assetInfo passes null to Glide.
            Glide.with(this@CreationsSubGridAdapter.context).load(
                item.taskInfos?.get(0)?.assetInfo?.cover
            ).transform(CenterCrop(), RoundedCorners(getDp(4))).dontAnimate().into(binding.ivCreation)
            binding.root.onLightClickListener {
                // The click navigates only when taskStatus is 3. With any other status the tap
                // does nothing.
                if (item.taskStatus == 3) {
                    ARouter.getInstance().build(
                        "/module_task/photo_result_activity"
                    ).withSerializable("ARG_ENTITY", item).withInt(
                        "ARG_INDEX", 0
                    ).navigation()
                }
            }
            // The preview button is made visible only when the adapter's context is a
            // PictureSelectorSupporterActivity. Otherwise it keeps its layout visibility.
            if (context is PictureSelectorSupporterActivity) {
                binding.btnPreview.visible()
                binding.btnPreview.onLightClickListener {
                    // A confirmed preview opens the result page like a click on the item
                    PreviewResultDispatcher.setCallback { result: ActivityResult ->
                        if (result.resultCode == Activity.RESULT_OK) {
                            // performClick runs the root listener set above, so the taskStatus
                            // check still decides whether navigation happens.
                            binding.root.performClick()
                        }
                    }
                    val intent = Intent(context, PreviewActivity::class.java)
                    val path = item.taskInfos?.get(0)?.assetInfo?.cover
                    // The preview screen gets the same cover path as the thumbnail, under
                    // "key_path".
                    intent.putExtra("key_path", path)
                    launcher?.launch(intent)
                }
            }
        }
    }

    inner class VideoViewHolder(val binding: ItemCreationVideoBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindVideoData(item: TaskEntity) {
            val params: VideoTaskParams? = try {
                Gson().fromJson(item.params, VideoTaskParams::class.java)
            } catch (t: Throwable) {
                t.printStackTrace()
                null
            }
            Glide.with(binding.root.context).load(
                item.taskInfos?.get(0)?.assetInfo?.cover
            ).transform(CenterCrop(), RoundedCorners(getDp(4))).dontAnimate().into(binding.ivCreation)
            // The duration is rounded to whole seconds and shown as minutes:seconds. For example,
            // 125.4 becomes 125, which shows "02:05". Minutes are not capped, so 3700 shows
            // "61:40". A null duration leaves tvDuration with its earlier text.
            val duration = item.taskInfos?.get(0)?.assetInfo?.videoMediaMetadata?.duration?.roundToInt()
            duration?.apply {
                binding.tvDuration.text =String.format("%02d:%02d", this / 60, this % 60)
            }
            // Unlike photo and audio rows, a video row navigates whatever its taskStatus is. It
            // passes both taskId and the whole entity.
            binding.root.onLightClickListener {
                ARouter.getInstance().build(
                    "/module_task/video_result_activity"
                ).withString("taskId", item.taskId)
                    .withSerializable("ARG_ENTITY", item)
                    .navigation()
            }
        }
    }

    inner class AudioViewHolder(val binding: ItemCreationAudioBinding) : RecyclerView.ViewHolder(binding.root) {


        fun bindAudioData(item: TaskEntity) {
            val audio = item.taskInfos?.get(0)
            val assetInfo = audio?.assetInfo
            // Text-to-speech tasks fall back to the bg_tts46 image, and all other tasks fall back
            // to ic360_audio.
            binding.ivAudioCoverCenter.loadCircularImage(
                binding.root.context,
                assetInfo?.cover,
                if (item.taskType == "melremex_text_to_speech") R.drawable.bg_tts46 else R.drawable.ic360_audio
            )
            // This one request is used as both thumbnail and error, so the blurred, rounded
            // bg_tts46 shows while the cover loads and also stays if the load fails.
            val errorBuilder = Glide.with(binding.root.context)
                .load(R.drawable.bg_tts46)
                .centerCrop()
                .transform(BlurAndRoundTransform(getDp(15), getDp(4)))
            Glide.with(binding.root.context)
                .load(assetInfo?.cover)
                .thumbnail(errorBuilder).error(errorBuilder)
                .centerCrop()
                .dontAnimate().transform(BlurAndRoundTransform(getDp(15), getDp(4))).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.ivAudioCover)

            // The audio length is read from videoMediaMetadata and formatted like the video
            // duration.
            val duration = item.taskInfos?.get(0)?.assetInfo?.videoMediaMetadata?.duration?.roundToInt()
            duration?.apply {
                binding.tvDuration.text =String.format("%02d:%02d", this / 60, this % 60)
            }
            binding.root.onLightClickListener {
                // Like photo rows, an audio row opens its result screen only when taskStatus is 3,
                // and it passes index 0.
                if (item.taskStatus == 3) {
                    ARouter.getInstance().build("/module_task/audio_result_activity").withSerializable("ARG_ENTITY", item).withInt(
                        "ARG_INDEX", 0
                    ).navigation()
                }
            }
        }
    }

    companion object{
        /**
         * These values must match TaskEntity.category, because getItemViewType returns the
         * category unchanged.
         */
        private const val TYPE_PHOTO = 1
        private const val TYPE_VIDEO = 2
        private const val TYPE_AUDIO = 3
    }
}
