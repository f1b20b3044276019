/*
 * Checks MMKVManger against a real MMKV store in the Robolectric application. It covers plain
 * settings, the read-and-clear first launch flag, and config entries keyed by name, wsid and
 * language with an optional expiry.
 */
package com.melremex.ai.module.common.cache

import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MMKVMangerTest {

    @Before
    fun initStore() {
        // MMKV has to be initialised before any MMKVManger call.
        MMKV.initialize(RuntimeEnvironment.getApplication())
    }

    @Test
    fun storesAndReadsSettings() {
        // A fresh store reports privacy as not agreed.
        assertFalse(MMKVManger.getPrivacyAgree())
        MMKVManger.setPrivacyAgree(true)
        MMKVManger.setHomePromptType(3)
        MMKVManger.setTask("[1]")
        assertTrue(MMKVManger.getPrivacyAgree())
        assertEquals(3, MMKVManger.getHomePromptType())
        assertEquals("[1]", MMKVManger.getTask())
        // read-and-clear: only the first launch counts, and it records its time
        assertTrue(MMKVManger.isFirstLaunch())
        assertFalse(MMKVManger.isFirstLaunch())
        assertTrue(MMKVManger.getFirstLaunchTime() > 0)
    }

    @Test
    fun configKeyIsServedUntilItExpires() {
        MMKVManger.setConfigByKey("home", validTime = 150L, lang = "en-us", data = "{\"a\":1}")
        // The same name with a wsid is a separate entry; the first one is still read below.
        MMKVManger.setConfigByKey("home", wsid = 42L, lang = "en-us", data = "mine")
        assertEquals("{\"a\":1}", MMKVManger.getConfigByKey("home", lang = "en-us"))
        // The language is part of the key, so another language finds nothing.
        assertNull(MMKVManger.getConfigByKey("home", lang = "zh-cn"))
        // The 300 ms sleep is made to outlast the 150 given as validTime.
        Thread.sleep(300L)
        assertNull(MMKVManger.getConfigByKey("home", lang = "en-us"))
        // without an expiry the entry stays
        assertEquals("mine", MMKVManger.getConfigByKey("home", 42L, "en-us"))
    }
}
