/*
 * Checks how ArouterHelper.toDynamicPage routes links. An app-scheme link picks its route from the
 * host and turns query parameters into extras. An https link on the link host is first rewritten
 * into the app scheme and then routed the same way. A login_status_h5 link opened by a signed-in
 * user starts WebViewActivity with a non-empty URL extra.
 */
package com.melremex.ai.module.common.utils

import android.app.Activity
import android.net.Uri
import com.melremex.ai.module.common.web.WebViewActivity
import com.melremex.ai.testing.NavigationRecorder
import com.melremex.ai.testing.StubServerRule
import com.melremex.ai.testing.nextStarted
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ArouterHelperTest {
    @get:Rule
    val stub = StubServerRule()

    @Test
    fun deepLinksOpenTheirRoutes() {
        val app = RuntimeEnvironment.getApplication()
        // The query value position=1 arrives as an Int extra, so values are typed per route. The
        // source parameter is not checked.
        ArouterHelper.toDynamicPage(app, "melremex://video_create?position=1&source=push")
        val video = NavigationRecorder.postcards.last()
        assertEquals("/module_create_video/create_video_activity", video.path)
        assertEquals(1, video.extras.getInt("position"))
        // an Adjust link is first turned into the app scheme
        ArouterHelper.toDynamicPage(app, "https://melremex.go.link/task?id=42")
        val task = NavigationRecorder.postcards.last()
        assertEquals("/module_task/share_result_activity", task.path)
        // The task host maps to the share result route, and id=42 arrives as the String extra
        // ARG_ID.
        assertEquals("42", task.extras.getString("ARG_ID"))
    }

    @Test
    fun anAdjustLinkToASignedInPageOpensItInTheWebScreen() {
        // The account is signed in first because the link targets a page that needs the signed-in
        // state.
        stub.signIn()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Encoding the target keeps its own slashes and colon inside the url parameter's value.
        ArouterHelper.toDynamicPage(activity, "https://melremex.go.link/login_status_h5?url=" + Uri.encode("https://help.example/faq"))
        val page = nextStarted()
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        // Only the presence of a non-empty extraUrl is checked, not its exact value.
        assertTrue(page.getStringExtra("extraUrl")!!.isNotEmpty())
    }
}
