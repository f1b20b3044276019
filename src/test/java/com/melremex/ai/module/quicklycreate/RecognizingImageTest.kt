/*
 * Runs the recognizing-image screen against the stub server, opened through its forward helper
 * from a plain caller activity. The photo is picked through the toolbar's replace button and the
 * started picker. The confirm button then tracks recognition: enabled after the upload, disabled
 * while the chosen type is recognized, and enabled again afterwards. On confirm the screen
 * finishes, and the choice is read from CreateManager's shared reference-type live data.
 */
package com.melremex.ai.module.quicklycreate

import android.os.Looper
import com.melremex.ai.testing.runLooperUntil
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.melremex.ai.module.common.helper.arouter.forwardToRecognizingImageActivity
import com.melremex.ai.module.photo.entity.ReferenceType
import com.melremex.ai.module.photo.entity.UIStatus
import com.melremex.ai.module.quicklycreate.common.CreateManager
import com.melremex.ai.module.quicklycreate.ui.photo.RecognizingImageActivity
import com.melremex.ai.testing.StubServerRule
import com.melremex.ai.testing.addPicture
import com.melremex.ai.testing.closeStarted
import com.melremex.ai.testing.deviceUp
import com.melremex.ai.testing.nextStarted
import com.melremex.ai.testing.start
import com.melremex.ai.testing.tapMedia
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import com.melremex.ai.module.common.R as CommonR

@RunWith(RobolectricTestRunner::class)
class RecognizingImageTest {
    @get:Rule
    val stub = StubServerRule()

    @After
    fun close() = closeStarted()

    private fun runUntil(done: () -> Boolean) = runLooperUntil(300, 500, 10, done)

    @Test
    fun theUploadedPhotoIsRecognizedAsTheChosenTypeAndConfirmedBackToTheCaller() {
        stub.signIn()
        val caller = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val photo = addPicture("dog.png", 400, 300)
        deviceUp()
        forwardToRecognizingImageActivity(caller)
        val screen = start(nextStarted()) as RecognizingImageActivity
        // the toolbar's replace button picks the photo to recognize
        screen.requireViewById<LinearLayout>(CommonR.id.flRight).children.filterIsInstance<ImageView>().single().performClick()
        start(nextStarted()).tapMedia(photo)
        val confirm = screen.requireViewById<android.view.View>(R.id.btnSure)
        // a character needs no recognition: it can be confirmed once uploaded
        runUntil { confirm.isEnabled }

        // the subject type is recognized by a task on the server, followed to its result
        val types = screen.requireViewById<RecyclerView>(R.id.rvRecognizingImageType)
        // The type list is measured and laid out by hand so that the holder at position 1 exists.
        // measure(0, 0) passes unspecified specs, so the list takes its natural size.
        types.scrollToPosition(1); types.measure(0, 0); types.layout(0, 0, 1000, 300)
        // The row at position 1 is clicked, and the cast below requires the confirmed reference to
        // be a Body.
        types.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The two waits run in order to catch the disable and then the re-enable. Waiting only for
        // enabled would pass at once, before recognition had started.
        runUntil { !confirm.isEnabled }
        runUntil { confirm.isEnabled }
        confirm.performClick()
        assertTrue(screen.isFinishing)
        // The cast throws if the confirmed reference is not a Body.
        val chosen = CreateManager.referenceTypeLiveData.value as ReferenceType.Body
        assertEquals(UIStatus.RECOGNIZED, chosen.uiStatus)
        assertTrue(chosen.hasReferImage())
    }
}
