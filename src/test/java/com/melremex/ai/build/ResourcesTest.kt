/*
 * Checks that committed generated resource classes agree with the built resources. One test
 * inflates a committed view binding and checks its views. The other reads the aapt symbol file and
 * compares each resource id in the committed R.java files with the built value.
 */
package com.melremex.ai.build

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import com.google.android.material.tabs.TabLayout
import com.luck.pictureselector.databinding.FragmentPictureAssetsBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {

    @Test
    fun committedBindingInflatesItsLayoutFromTheResourceApk() {
        // A MaterialComponents theme is needed because TabLayout inflates only under one.
        val context = ContextThemeWrapper(
            RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar
        )
        val binding = FragmentPictureAssetsBinding.inflate(LayoutInflater.from(context))
        assertTrue(binding.tlTaskType is TabLayout)
        assertEquals(com.luck.pictureselector.R.id.vpTaskList, binding.vpTaskList.id)
        assertEquals(View.VISIBLE, binding.root.visibility)
    }

    /** Every resource that the build defines keeps the id its committed R class gives it. */
    @Test
    fun committedIdsMatchTheBuiltTable() {
        // Each "int type name value" line becomes a key of type and name mapped to its value;
        // lines starting with "int[]" fail the check and are dropped.
        val built = File("target/aapt/R.txt").readLines().mapNotNull { line ->
            line.split(' ').takeIf { it[0] == "int" }?.let { (it[1] to it[2]) to it[3] }
        }.toMap()
        var checked = 0
        File("src/main/r").walk().filter { it.name == "R.java" }.forEach { file ->
            var kind = ""
            file.forEachLine { line ->
                Regex("class (\\w+) \\{").find(line)?.let { kind = it.groupValues[1] }
                val field = Regex("int (\\w+) = (0x[0-9a-fA-F]+|\\d+);").find(line) ?: return@forEachLine
                // Styleable ints are indexes into attribute arrays, not resource ids, so they are
                // skipped.
                if (kind == "styleable") return@forEachLine
                // Fields with no entry in the built table are skipped, not failed.
                val id = built[kind to field.groupValues[1]] ?: return@forEachLine
                assertEquals("$kind/${field.groupValues[1]} in $file",
                    Integer.decode(field.groupValues[2]), Integer.decode(id))
                checked++
            }
        }
        // Requiring more than 100 comparisons keeps an empty or misread source tree from passing.
        assertTrue(checked > 100)
    }
}
