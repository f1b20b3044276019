/*
 * Checks that an error code from the server reaches the caller as a CustomHttpException carrying
 * that code and message.
 */
package com.melremex.ai.module.common.helper.http

import com.melremex.ai.module.common.helper.config.ConfigApi
import com.melremex.ai.testing.StubServerRule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RetrofitClientTest {
    @get:Rule
    val stub = StubServerRule()

    @Test
    fun serverErrorCodeSurfacesAsCustomHttpException() {
        // The stub answers the next config request with error 745605 and its message.
        stub.server.failNext("/v1/skymedia/config", 745605, "sharing not supported", 1)
        val error = assertThrows(CustomHttpException::class.java) {
            // runBlocking inside the lambda lets the suspend call's exception reach assertThrows.
            runBlocking { RetrofitClient.create(ConfigApi::class.java).getConfigData("skuV5", lang = "en-us") }
        }
        assertEquals(745605, error.code)
        assertEquals("sharing not supported", error.message)
    }
}
