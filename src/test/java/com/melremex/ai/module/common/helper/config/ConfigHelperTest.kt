/*
 * Checks that loadConfig stores the fetched config with a lifetime and that getConfig serves that
 * copy until the lifetime ends, even after the server's value changes.
 */
package com.melremex.ai.module.common.helper.config

import com.melremex.ai.testing.StubServerRule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConfigHelperTest {
    @get:Rule
    val stub = StubServerRule()

    @Test
    fun configIsServedFromTheCacheUntilItExpires() = runBlocking {
        stub.server.putConfig("tm_model_ver", "sys", "en-us", "[{\"version\":\"v3.0\"}]")
        // 300 is the lifetime passed to loadConfig; the sleep below is longer.
        assertEquals("[{\"version\":\"v3.0\"}]", loadConfig("tm_model_ver", "sys", null, 300L, "en-us"))
        stub.server.putConfig("tm_model_ver", "sys", "en-us", "[{\"version\":\"v3.1\"}]")
        // The server now holds v3.1, yet the cached v3.0 is still returned.
        assertEquals("[{\"version\":\"v3.0\"}]", getConfig("tm_model_ver", "sys", "en-us"))
        Thread.sleep(400L)
        // Past the lifetime, getConfig returns the server's new value.
        assertEquals("[{\"version\":\"v3.1\"}]", getConfig("tm_model_ver", "sys", "en-us"))
    }
}
