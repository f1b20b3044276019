package com.melremex.ai.testing

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.adapter.PictureImageGridAdapter
import com.luck.picture.lib.utils.DoubleUtils
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.Duration
import javax.imageio.ImageIO

/**
 * Saves a [width] x [height] image named [name] to the device's pictures, as a camera app does (with
 * the size, dimensions, type and album that the system's scanner fills in), and lets the app
 * read them. Returns the file's path.
 */
fun addPicture(name: String, width: Int, height: Int, format: String = "png"): String {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)
    // A gradient, so that the file isn't so small that the picker takes it for a broken one.
    val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB).apply {
        for (x in 0 until width) for (y in 0 until height) setRGB(x, y, x * 0x10000 / width * 0x100 + y * 0x100 / height)
    }
    val bytes = ByteArrayOutputStream().also { ImageIO.write(image, format, it) }.toByteArray()
    return addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, bytes, ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, name); put(MediaStore.MediaColumns.MIME_TYPE, "image/$format")
        put(MediaStore.MediaColumns.WIDTH, width); put(MediaStore.MediaColumns.HEIGHT, height)
    })
}

/** Saves the 720p video [bytes] named [name], [seconds] long, to the device's movies, as [addPicture] does a picture. */
fun addVideo(name: String, bytes: ByteArray, seconds: Int): String {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE)
    return addMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO, bytes, ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, name); put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
        put(MediaStore.MediaColumns.WIDTH, 1280); put(MediaStore.MediaColumns.HEIGHT, 720); put(MediaStore.MediaColumns.DURATION, seconds * 1000L)
    })
}

private fun addMedia(collection: android.net.Uri, mediaType: Int, bytes: ByteArray, values: ContentValues): String {
    val app = RuntimeEnvironment.getApplication()
    val uri = app.contentResolver.insert(collection, values.apply {
        put(MediaStore.MediaColumns.SIZE, bytes.size)
        put(MediaStore.MediaColumns.BUCKET_ID, "Pictures".hashCode()); put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000)
    })!!
    app.contentResolver.openOutputStream(uri)!!.use { it.write(bytes) }
    app.contentResolver.update(uri, ContentValues().apply { put(MediaStore.Files.FileColumns.MEDIA_TYPE, mediaType) }, null, null)
    return app.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)!!.use { it.moveToFirst(); it.getString(0) }
}

/**
 * A device that has been up a while, as a phone is: the picker takes a tap within 0.6 s of its last
 * one (by the uptime clock, which starts near zero here) for a double tap and drops it.
 */
fun deviceUp() {
    DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
}

/** Taps the picture at [path] in the picker's grid, as a user does. */
fun Activity.tapMedia(path: String) {
    repeat(100) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        grid(window.decorView)?.findMedia(path)?.let { it.performClick(); return }
        Thread.sleep(10)
    }
    error("not in the picker: $path; asked ${shadowOf(this).lastRequestedPermission?.requestedPermissions?.toList()}; it shows ${(grid(window.decorView)?.adapter as? PictureImageGridAdapter)?.data?.map { it.realPath }}")
}

private fun grid(view: View): RecyclerView? = when {
    view is RecyclerView && view.adapter is PictureImageGridAdapter -> view
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { grid(view.getChildAt(it)) }
    else -> null
}

private fun RecyclerView.findMedia(path: String): View? {
    val adapter = adapter as PictureImageGridAdapter
    val offset = if (adapter.isDisplayCamera) 1 else 0
    return (0 until childCount).map { getChildAt(it) }.firstOrNull { child ->
        val position = getChildAdapterPosition(child) - offset
        position >= 0 && adapter.data.getOrNull(position)?.realPath == path
    }
}
