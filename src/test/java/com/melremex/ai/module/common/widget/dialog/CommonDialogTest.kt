/*
 * Creates a CommonDialog with a title, a confirm label and a content text, but no cancel label. It
 * checks the texts shown, that the cancel button is gone, and that a confirm tap runs the listener
 * that closes the dialog.
 */
package com.melremex.ai.module.common.widget.dialog

import androidx.appcompat.app.AppCompatActivity
import android.view.View
import android.widget.TextView
import com.melremex.ai.module.common.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommonDialogTest {

    @Test
    fun showsItsTextsAndRunsTheConfirmCallback() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // No cancel text is given, and the cancel button is expected to be GONE as a result.
        val dialog = CommonDialog.create(activity, "Delete it?", "Delete", content = "It cannot be undone.")
        var confirmed = false
        // The listener itself dismisses the dialog, so isShowing turning false after the click
        // follows from that call.
        dialog.setOnYesClickListener { confirmed = true; dialog.dismiss() }
        dialog.show()

        assertEquals("Delete it?", dialog.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
        assertEquals("It cannot be undone.", dialog.findViewById<TextView>(R.id.tvContent)!!.text.toString())
        assertEquals(View.GONE, dialog.findViewById<TextView>(R.id.btnNo)!!.visibility)
        assertEquals("Delete", dialog.yesBtn!!.text.toString())

        dialog.yesBtn!!.performClick()
        assertTrue(confirmed)
        assertFalse(dialog.isShowing)
    }
}
