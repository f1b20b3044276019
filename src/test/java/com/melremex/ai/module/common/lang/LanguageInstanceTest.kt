/*
 * Checks how LanguageInstance follows the locale chosen through LocaleHelper. lang gives the
 * locale as a lower-case code, configLang stays zh-cn for Chinese and falls back to en-us for
 * Japanese, and defaultConfigLang stays zh-cn. It also checks that productId switches to the test
 * id while the test flag is set.
 */
package com.melremex.ai.module.common.lang

import com.melremex.ai.module.common.locale.LocaleHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LanguageInstanceTest {

    @Test
    fun followsTheChosenLanguageAndProduct() {
        val app = RuntimeEnvironment.getApplication()
        // Each following assertion reads the locale set by the latest setLocale.
        LocaleHelper.setLocale(app, Locale.SIMPLIFIED_CHINESE)
        assertEquals("zh-cn", LanguageInstance.lang())
        assertTrue(LanguageInstance.isZh())
        assertEquals("zh-cn", LanguageInstance.configLang())

        LocaleHelper.setLocale(app, Locale.JAPAN)
        assertEquals("ja-jp", LanguageInstance.lang())
        assertTrue(LanguageInstance.isJapan())
        assertFalse(LanguageInstance.isChinese())
        assertEquals("en-us", LanguageInstance.configLang())
        assertEquals("Japanese", LanguageInstance.languageName())
        // defaultConfigLang does not follow the chosen locale.
        assertEquals("zh-cn", LanguageInstance.defaultConfigLang())

        assertEquals(LanguageInstance.PRODUCT_ID, LanguageInstance.productId())
        LanguageInstance.test = true
        assertEquals(LanguageInstance.TEST_PRODUCT_ID, LanguageInstance.productId())
        // The flag is put back so later tests see the normal product id.
        LanguageInstance.test = false
    }
}
