/*
 * Drives the picture selection service under Robolectric and checks what reaches the caller. The
 * tests cover five things: a crop style trims the picked picture to its ratio, and a caller's top
 * fragment is attached inside the picker. They also check that the demo picture is written to the
 * album only once, that refused or oversized pictures raise a toast and are not uploaded, and that
 * the picker's tab strip survives recreation. Most tests keep the same order: build a host
 * activity, call deviceUp, ask the service to pick, then run the launched intent through
 * nextStarted and start. Pictures come from addPicture, and the path it returns is the one the
 * picker is tapped with.
 */
package com.luck.pictureselector

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import com.luck.picture.lib.PreviewActivity
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayout
import com.luck.picture.lib.interfaces.OnAddTopViewListener
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.service.OnPickCallbackListener
import com.luck.picture.lib.service.PictureSelectOptions
import com.luck.picture.lib.service.pictureSelectService
import com.melremex.ai.module.common.upload.CommonMediaUploadHelper
import com.melremex.ai.module.common.upload.UploadTrackData
import com.melremex.ai.module.common.upload.delegate.Photo2PhotoUploadDelegate
import com.melremex.ai.module.res.R
import com.melremex.ai.testing.StubServerRule
import com.melremex.ai.testing.addPicture
import com.melremex.ai.testing.deviceUp
import com.melremex.ai.testing.idleUntil
import com.melremex.ai.testing.nextStarted
import com.melremex.ai.testing.start
import com.melremex.ai.testing.tapMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * NATIVE graphics makes BitmapFactory decode and encode real pixels, which the size assertions in
 * the crop and demo-picture tests read.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PictureSelectHelperTest {
    /**
     * Held as a JUnit rule, so it is applied around every test in this class.
     */
    @get:Rule
    val stub = StubServerRule()

    @Test
    fun pickingWithACropStyleReturnsTheImageCutToItsRatio() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // A 400x300 picture is wider than tall, so a 1:1 crop has to change its width and the
        // result proves cropping happened.
        val path = addPicture("wide.png", 400, 300)
        deviceUp()
        var picked: String? = null
        // A single 1:1 crop style is given; the callback keeps only the path, which is the file
        // decoded at the end.
        pictureSelectService()!!.pictureSelect(activity, cropStyles = listOf(1f to 1f), onPickCallback = object : OnPickCallbackListener {
            override fun onResult(path: String, result: ArrayList<LocalMedia>?, enableCutout: Boolean) {
                picked = path
            }
        })
        // nextStarted yields the intent the service launched, and start turns it into the running
        // picker activity.
        val picker = start(nextStarted())
        picker.tapMedia(path)
        // the cropper runs and hands its result back to the picker
        idleUntil { shadowOf(picker).peekNextStartedActivityForResult() != null }
        // The picker launches the cropper for a result; starting that intent and handing its
        // result code and intent back through receiveResult plays the system's part of returning a
        // result.
        val request = shadowOf(picker).nextStartedActivityForResult.intent
        val cropper = start(request)
        shadowOf(picker).receiveResult(request, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        // The callback can arrive after background work, so the test waits for it rather than
        // reading picked at once.
        idleUntil { picked != null }
        // inJustDecodeBounds fills only outWidth and outHeight, without allocating the bitmap.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(picked, bounds)
        // A 1:1 cut of 400x300 keeps the shorter side, giving 300x300.
        assertEquals(300 to 300, bounds.outWidth to bounds.outHeight)
    }

    @Test
    fun theCallersTopViewShowsInThePicker() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The listener returns this exact instance, so assertSame can prove it is the fragment the
        // picker hosts.
        val top = Fragment()
        deviceUp()
        pictureSelectService()!!.pictureSelect(activity, onAddTopViewListener = object : OnAddTopViewListener {
            override fun onAddTopView(activity: Activity) = top
        }, onPickCallback = object : OnPickCallbackListener {
            override fun onResult(path: String, result: ArrayList<LocalMedia>?, enableCutout: Boolean) {}
        })
        val picker = start(nextStarted()) as FragmentActivity
        // The fragment's activity being the picker, not the caller, shows it was added to the
        // picker's own fragment manager.
        assertSame(picker, top.activity)
        assertTrue(top.isAdded)
    }

    @Test
    fun theDemoPictureIsPutInTheAlbumOnce() {
        val app = RuntimeEnvironment.getApplication()
        // Called twice on purpose: the second call must not add another album entry.
        repeat(2) { pictureSelectService()!!.copyDemoPictureToAlbum(app) }
        // Reads the DATA column of every row in the external images table, collecting paths until
        // moveToNext returns false.
        val paths = app.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.MediaColumns.DATA),
            null, null, null)!!.use { generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList() }
        assertEquals(1, paths.size)
        // The single stored file must decode, and its width is checked against the demo picture's.
        assertEquals(512, BitmapFactory.decodeFile(paths[0]).width)
    }

    @Test
    fun aPictureOfARefusedFormatOrOverTheSizeLimitIsNotReturned() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The PNG breaks the format rule, since only "jpeg" is accepted; the JPEG passes that rule
        // and is expected to break maxSize = 2000 instead.
        val png = addPicture("photo.png", 400, 300)
        val jpeg = addPicture("photo.jpg", 400, 300, "jpeg")
        // Each pair names a picture and the string resource of the toast it must raise.
        for ((path, tip) in listOf(png to R.string.invalid_image_format, jpeg to R.string.image_too_large)) {
            // deviceUp is repeated on each pass, before each new pick.
            deviceUp()
            var started: String? = null
            // onStartUpload records the source path; if it stays null, no upload began.
            CommonMediaUploadHelper(activity, UploadTrackData("test"), delegate = Photo2PhotoUploadDelegate(),
                onStartUpload = { src, _, _ -> started = src })
                .uploadMedia(options = PictureSelectOptions(supportMimeTypes = listOf("jpeg"), maxSize = 2000))
            val picker = start(nextStarted())
            picker.tapMedia(path)
            assertEquals(activity.getString(tip), ShadowToast.getTextOfLatestToast())
            // The picker stays open so the user can choose another picture.
            assertFalse(picker.isFinishing)
            assertNull(started)
        }
    }

    @Test
    fun confirmingAPreviewAnswersOk() {
        val path = addPicture("creation.png", 400, 300)
        // The preview receives the picture's path in the "key_path" extra.
        val preview = Robolectric.buildActivity(PreviewActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), PreviewActivity::class.java).putExtra("key_path", path)).setup().get()
        // tvAction is the confirm button; clicking it should set RESULT_OK and finish the preview.
        preview.findViewById<View>(com.luck.pictureselector.R.id.tvAction)!!.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(preview).resultCode)
        assertTrue(preview.isFinishing)
    }

    @Test
    fun thePickersTabsComeBackWhenItIsRecreated() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        deviceUp()
        pictureSelectService()!!.pictureSelect(activity, onPickCallback = object : OnPickCallbackListener {
            override fun onResult(path: String, result: ArrayList<LocalMedia>?, enableCutout: Boolean) {}
        })
        // Built through a controller instead of start so that recreate() can be called on it
        // later.
        val picker = Robolectric.buildActivity(PictureSelectorSupporterActivity::class.java, nextStarted()).setup()
        // The lambda looks up views again on each call because recreate replaces the activity;
        // only direct children of android.R.id.content that are TabLayouts are counted.
        val tabs = {
            picker.get().requireViewById<ViewGroup>(android.R.id.content).let { content ->
                (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<TabLayout>()
            }
        }
        assertEquals(1, tabs().size)
        // turning the device recreates the picker
        picker.recreate()
        // Idling the main looper lets the work posted during recreation run before counting.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Still exactly one strip: the recreated picker neither lost its tabs nor added a second
        // set.
        assertEquals(1, tabs().size)
        // Takes the controller down through its lifecycle so the activity does not outlive the
        // test.
        picker.pause().stop().destroy()
    }
}
