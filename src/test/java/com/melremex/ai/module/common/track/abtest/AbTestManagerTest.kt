/*
 * Checks the lookup order of fetchABTestResult. A group stored in the common MMKV under the
 * experiment's own key wins over what the experiment SDK reports. Without a stored group, the call
 * falls back to the default it is given.
 */
package com.melremex.ai.module.common.track.abtest

import com.melremex.ai.module.common.cache.MMKVManger
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AbTestManagerTest {

    @Test
    fun storedGroupWinsOverTheExperimentServer() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        var group: Boolean? = null
        // no stored group: the experiment SDK answers, here with the default (no experiment)
        AbTestManager.fetchABTestResult("show_buy_page", false) { group = it }
        // The callback has already run by this point, so in this setup the result is delivered
        // synchronously.
        assertEquals(false, group)

        // The group is stored under the same key that is passed as the experiment name.
        MMKVManger.commonmmkv.encode("show_buy_page", true)
        AbTestManager.fetchABTestResult("show_buy_page", false) { group = it }
        assertEquals(true, group)
    }
}
