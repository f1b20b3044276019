package com.melremex.ai.module.common.utils

import com.melremex.ai.testing.NavigationRecorder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ArouterHelperTest {

    @Test
    fun deepLinksOpenTheirRoutes() {
        val app = RuntimeEnvironment.getApplication()
        ArouterHelper.toDynamicPage(app, "melremex://video_create?position=1&source=push")
        val video = NavigationRecorder.postcards.last()
        assertEquals("/module_create_video/create_video_activity", video.path)
        assertEquals(1, video.extras.getInt("position"))
        // an Adjust link is first turned into the app scheme
        ArouterHelper.toDynamicPage(app, "https://melremex.go.link/task?id=42")
        val task = NavigationRecorder.postcards.last()
        assertEquals("/module_task/share_result_activity", task.path)
        assertEquals("42", task.extras.getString("ARG_ID"))
    }
}
