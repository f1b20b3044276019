/*
 * Checks CommonEditTextLayout's text handling. Every change, whether made through setText or typed
 * into the inner EditText, reaches the listener with the full text. The maxLength and hintText
 * attributes set the hint and a "count/max" counter. Text past the limit is cut, both from setText
 * and from smartInsert at the cursor.
 */
package com.melremex.ai.module.common.widget.input

import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.melremex.ai.module.common.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommonEditTextLayoutTest {

    /**
     * JUnit builds a new test instance per test, so every test gets its own activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun reportsEveryTextChangeToItsListener() {
        val layout = CommonEditTextLayout(activity)
        val changes = mutableListOf<String>()
        layout.setOnTextChangedListener(object : CommonEditTextLayout.OnTextChangedListener {
            override fun onTextChanged(text: String) {
                changes += text
            }
        })

        layout.setText("a cat")
        layout.findViewById<EditText>(R.id.etCreativityDesc)!!.append(" at sea")

        // Each change is reported once, with the whole text rather than only the inserted part.
        assertEquals(listOf("a cat", "a cat at sea"), changes)
        assertEquals("a cat at sea", layout.getText())
    }

    @Test
    fun countsCharactersAndStopsAtTheLimitFromXml() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.maxLength, "10")
            .addAttribute(R.attr.hintText, "Describe the video")
            .build()
        val layout = CommonEditTextLayout(activity, attrs)
        val edit = layout.findViewById<EditText>(R.id.etCreativityDesc)!!
        val counter = layout.findViewById<TextView>(R.id.tvWordsMaxCount)!!
        assertEquals("Describe the video", edit.hint.toString())
        // The counter reads "current/max". With empty text and maxLength 10 it shows "0/10".
        assertEquals("0/10", counter.text.toString())

        layout.setText("four")
        assertEquals("4/10", counter.text.toString())

        layout.setText("twelve chars")
        // "twelve chars" has 12 characters. Only the first 10 are kept, "twelve cha", and the
        // counter stops at "10/10".
        assertEquals("twelve cha", layout.getText())
        assertEquals("10/10", counter.text.toString())
    }

    @Test
    fun anInsertPastTheLimitFromXmlIsCut() {
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.maxLength, "10").build()
        val layout = CommonEditTextLayout(activity, attrs)
        layout.setText("four")
        // The cursor goes to the end so that the insert lands after "four".
        layout.setSelectionLast()

        layout.smartInsert(" more words")

        // " more words" is 11 characters but only 6 fit after the 4 already present, so " more "
        // is kept and "words" is dropped.
        assertEquals("four more ", layout.getText())
    }
}
