/*
 * Checks that checkAlbumPermission runs its block only when media access is held. When the request
 * is refused, the block stays unrun and a toast explains why. Once READ_MEDIA_IMAGES and
 * READ_MEDIA_VIDEO are both granted, a second call runs the block straight away.
 */
package com.melremex.ai.module.common.utils.permissions

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StoragePermissionHelperTest {

    @Test
    fun albumWorkRunsOnlyOnceThePermissionIsGranted() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var saved = 0
        StoragePermissionHelper.checkAlbumPermission(activity) { saved++ }
        // asked, and refused
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        // Idling the main looper lets anything the denial posted run before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, saved)
        assertEquals("Allow access to photos to save to your album", ShadowToast.getTextOfLatestToast())

        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        StoragePermissionHelper.checkAlbumPermission(activity) { saved++ }
        // No looper idle comes before this check, so with the permissions granted the block runs
        // during the call itself.
        assertEquals(1, saved)
    }
}
