/*
 * Checks media upload along two paths. pickAndUpload puts a PNG in the device media store and
 * starts CommonMediaUploadHelper with a Photo2VideoUploadDelegate and a PNG-only picker. It then
 * taps the file in the picker that opens and waits for the result callback. A successful upload is
 * compared byte for byte with what its cloud URL serves. The noncompliant file is checked twice:
 * through the helper, and through a handler pipeline built directly around MediaUploadManager.
 */
package com.melremex.ai.module.common.upload

import androidx.appcompat.app.AppCompatActivity
import com.luck.picture.lib.service.PictureSelectOptions
import com.melremex.ai.module.common.base.BaseActivity
import com.melremex.ai.module.common.glide.CloudStorageUrl
import com.melremex.ai.module.common.up.EventTracker
import com.melremex.ai.module.common.up.LocalValidationConfig
import com.melremex.ai.module.common.up.MediaItem
import com.melremex.ai.module.common.up.MediaUploadManager
import com.melremex.ai.module.common.up.UploadPipelineFactory
import com.melremex.ai.module.common.up.handler.ImageSensitiveCheckerHandler
import com.melremex.ai.module.common.up.handler.LocalValidatorHandler
import com.melremex.ai.module.common.up.handler.UploaderHandler
import com.melremex.ai.module.common.upload.delegate.Photo2VideoUploadDelegate
import com.melremex.ai.module.common.upload.delegate.UploadResult
import com.melremex.ai.testing.StubServerRule
import com.melremex.ai.testing.addPicture
import com.melremex.ai.testing.deviceUp
import com.melremex.ai.testing.nextStarted
import com.melremex.ai.testing.start
import com.melremex.ai.testing.tapMedia
import com.melremex.ai.testing.idleUntil
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import com.melremex.ai.module.common.up.UploadResult as ChainResult

/**
 * Supplies a host activity of the BaseActivity type for the pipeline test.
 */
class UploadActivity : BaseActivity()

@RunWith(RobolectricTestRunner::class)
class CommonMediaUploadHelperTest {
    @get:Rule
    val stub = StubServerRule()

    /**
     * Places a 400x300 PNG named [name] in the device's media store, opens the picker as the image
     * creators do, taps it there and uploads it.
     */
    private fun pickAndUpload(name: String): Pair<File, UploadResult> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val file = File(addPicture(name, 400, 300))
        deviceUp()
        var result: UploadResult? = null
        CommonMediaUploadHelper(activity, UploadTrackData("test"), delegate = Photo2VideoUploadDelegate(),
            onUploadResult = { result = it }).uploadMedia(options = PictureSelectOptions(supportMimeTypes = listOf("png")))
        // nextStarted takes the picker intent the helper launched, and start brings it up so the
        // file can be tapped by its path.
        start(nextStarted()).tapMedia(file.path)
        idleUntil { result != null }
        return file to result!!
    }

    @Test
    fun pickedPhotoPassesTheChecksAndIsServedAtItsUrl() {
        val (file, result) = pickAndUpload("photo.png")
        assertTrue(result.isSuccessful)
        // The reported width is the picked image's 400 pixels.
        assertEquals(400, result.width)
        // Reading the URL built from the returned file id gives back the local file's bytes, so
        // the stored image matches the one picked.
        assertArrayEquals(file.readBytes(), CloudStorageUrl(result.fileId).toURL().readBytes())
    }

    @Test
    fun nonCompliantContentIsReportedWithItsCode() {
        val (file, result) = pickAndUpload("noncompliant.png")
        assertTrue(result.isNonCompliance)
        // the handler chain reports the same check as a failure with that code
        val activity = Robolectric.buildActivity(UploadActivity::class.java).setup().get()
        // The handlers run in the order added: local validation, then upload, then the
        // sensitive-content check on the uploaded file.
        val pipeline = UploadPipelineFactory.build {
            add(LocalValidatorHandler()); add(UploaderHandler()); add(ImageSensitiveCheckerHandler())
        }
        var chain: ChainResult? = null
        MediaUploadManager(activity, pipeline).upload(MediaItem(file.path, file.length(), "png"),
            LocalValidationConfig(1L shl 20, listOf("png")), object : EventTracker {}, "test") { chain = it }
        idleUntil { chain != null }
        // The cast throws ClassCastException if the chain reports anything other than a failure.
        assertEquals(5610, (chain as ChainResult.Failure).errorCode)
    }
}
