/*
 * Runs the avatar step. initView shows the picked file with Glide and binds Confirm to save. save
 * cuts the picture on the IO dispatcher through centreSquare and upright, uploads the result with
 * CloudHelper and saves its file address with updateInfo. One loading dialog spans the whole
 * chain. A failure in any of the three steps ends in a single toast, while success closes the
 * screen.
 */
package com.melremex.ai.module.mine.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.driver.CloudHelper
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.extensions.onLightClickListener
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.helper.http.CustomHttpException
import com.melremex.ai.module.common.helper.http.RetrofitClient
import com.melremex.ai.module.common.widget.CommonToolbarLayout
import com.melremex.ai.module.mine.R
import com.melremex.ai.module.mine.api.MineApi
import com.melremex.ai.module.mine.entity.UploadAvatarBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The avatar step after a picture is picked in personal info ([picPath]): it shows the picture and, confirmed,
 * makes the largest centred square of it the avatar: uploaded to the cloud drive, its address saved with
 * `MineApi.updateInfo`. There is no frame to move.
 */
@Route(path = "/module_mine/avatar_crop_activity")
class AvatarCropActivity : BaseActivity() {
    private val mineApi by lazy { RetrofitClient.create(MineApi::class.java) }

    override fun initView() {
        setContentView(R.layout.activity_avatar_crop)
        super.initView()
        // Without a picPath extra there is nothing to crop, so the screen closes before the
        // toolbar and the Confirm button are bound.
        val picPath = intent.getStringExtra("picPath") ?: return finish()
        val toolbar = requireViewById<CommonToolbarLayout>(R.id.toolbar)
        toolbar.setToolsBarTitle(getStr(R.string.edit_avatar))
        toolbar.setOnCloseClick { finish() }
        // The preview is only Glide's centre crop into the view; the saved square is cut
        // separately by centreSquare.
        Glide.with(this).load(picPath).centerCrop().into(requireViewById<ImageView>(R.id.ivPicture))
        requireViewById<android.view.View>(R.id.btnConfirm).onLightClickListener { save(picPath) }
    }

    private fun save(picPath: String) {
        showLoading()
        lifecycleScope.launchSafely {
            // runCatching wraps all three steps, so a failed decode, upload or updateInfo call is
            // handled alike below: a CustomHttpException's own message is shown, and anything else
            // gets the generic server-failure text.
            val saved = runCatching {
                // Decoding, turning and writing the PNG run on Dispatchers.IO, so the bitmap work
                // stays off the main thread.
                val square = withContext(Dispatchers.IO) { centreSquare(picPath) }
                val file = CloudHelper.upload(square.path, CloudHelper.Type.Upload, square.name)
                mineApi.updateInfo(UploadAvatarBody(avatar = CloudHelper.fileUrl(file.file_id)))
            }
            // hideLoading runs before either outcome is handled, so the loading dialog is gone
            // whether the save succeeded or failed.
            hideLoading()
            saved.onSuccess { finish() }.onFailure {
                showToast((it as? CustomHttpException)?.message ?: getStr(R.string.server_request_failed))
            }
        }
    }

    /** The largest centred square of the picture at [path], as a PNG in the cache. */
    private fun centreSquare(path: String): File {
        // The EXIF turn is applied before the crop, so the offsets below are measured on the
        // upright picture. A file BitmapFactory can't decode throws here, and save turns that into
        // the failure toast.
        val picture = upright(BitmapFactory.decodeFile(path) ?: error("not a picture: $path"), path)
        val side = minOf(picture.width, picture.height)
        // For a 3000×4000 picture, side is 3000, so the square starts at x 0 and y (4000−3000)/2 =
        // 500. When the difference is odd, integer division drops the half pixel.
        val square = Bitmap.createBitmap(picture, (picture.width - side) / 2, (picture.height - side) / 2, side, side)
        return File(cacheDir, "avatar_${System.currentTimeMillis()}.png").apply {
            // PNG at quality 100 is lossless. The name carries the current millisecond, so each
            // save writes a new cache file.
            outputStream().use { square.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    /** [picture] turned as the EXIF orientation of the file at [path] says. */
    private fun upright(picture: Bitmap, path: String): Bitmap {
        // A file whose EXIF can't be read counts as normal orientation rather than failing the
        // save.
        val orientation = runCatching {
            ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        }.getOrDefault(ExifInterface.ORIENTATION_NORMAL)
        val matrix = Matrix()
        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.postScale(-1f, 1f)
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> matrix.postScale(1f, -1f)
            // Transpose and transverse are a quarter turn combined with a mirror; postScale after
            // postRotate mirrors the already turned picture.
            ExifInterface.ORIENTATION_TRANSPOSE -> { matrix.postRotate(90f); matrix.postScale(-1f, 1f) }
            ExifInterface.ORIENTATION_TRANSVERSE -> { matrix.postRotate(-90f); matrix.postScale(-1f, 1f) }
            else -> return picture
        }
        // The filter flag smooths the resampling. Normal or unknown orientations returned early
        // above, so only a real turn or flip makes a new bitmap.
        return Bitmap.createBitmap(picture, 0, 0, picture.width, picture.height, matrix, true)
    }
}
