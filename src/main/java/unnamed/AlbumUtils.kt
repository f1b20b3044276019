package unnamed

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import android.provider.MediaStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Saving pictures to the device's album (the media store's Pictures). */
object AlbumUtils {

    /**
     * Saves [bitmap] as a PNG in the album, its file named from [name] and the time; its content address, or null
     * when it could not be saved.
     */
    suspend fun saveBitmapToAlbum(context: Context, bitmap: Bitmap, name: String = "poster"): String? = withContext(Dispatchers.IO) {
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "${name}_${System.currentTimeMillis()}.png")
            put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }) ?: return@withContext null
        val saved = runCatching {
            resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } == true
        }.getOrDefault(false)
        if (saved) uri.toString() else null.also { resolver.delete(uri, null, null) }
    }
}
