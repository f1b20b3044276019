/*
 * Drives the invite page under Robolectric against a stub server, checking what it shows, what it
 * puts on the clipboard and the poster it saves to the album. Each test signs in through the
 * rule's stub and reaches the page by one of three ways: by route, from the task tab's gift, or by
 * a direct intent. It then runs the main looper until the link text fills in before asserting. The
 * expected link and code are rebuilt from the signed-in account's uid, so they only mean something
 * after signIn. The After hook closes the activities the tests started.
 */
package com.melremex.ai.module.invite

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonParser
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.melremex.ai.module.account.api.AccountModel
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.helper.arouter.forwardMainActivity
import com.melremex.ai.module.home.R
import com.melremex.ai.module.task.ui.MainTaskFragment
import com.melremex.ai.testing.StubServerRule
import com.melremex.ai.testing.closeStarted
import com.melremex.ai.testing.idleUntil
import com.melremex.ai.testing.nextStarted
import com.melremex.ai.testing.runLooperUntil
import com.melremex.ai.testing.start
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * Native graphics mode gives bitmaps real pixels, which the poster test needs in order to decode a
 * QR code from the saved file.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InviteMainTest {
    /**
     * JUnit reads rules through a getter, hence the annotation targets the property's getter.
     */
    @get:Rule
    val stub = StubServerRule()

    @After
    fun close() = closeStarted()

    /**
     * Read through a getter, so each use returns the application Robolectric set up for the
     * running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The code the page should show is the prefix followed by the signed-in uid, so a uid of 7
     * gives INV7.
     */
    private fun code() = "INV" + AccountModel.getInstance().userInfo.uid

    private fun text(activity: FragmentActivity, id: Int) = activity.requireViewById<TextView>(id).text.toString()

    /** Opens the invite page by its route, signed in, once it shows the server's link. */
    private fun openInvite(): FragmentActivity {
        // Signing in before navigating means the page's first load runs as a signed-in user.
        stub.signIn()
        ARouter.getInstance().build("/module_home/invite_activity").navigation()
        // The link field stays empty until the server answers, so a non-empty link is the sign
        // that the page has loaded.
        return (start(nextStarted()) as FragmentActivity).also { invite -> idleUntil { text(invite, R.id.tvInviteurl).isNotEmpty() } }
    }

    @Test
    fun theTaskTabsGiftOpensTheInvitePageWithTheFriendsWhoSignedUpWithTheCode() {
        stub.signIn()
        // a friend signs up with the user's code
        val friend = "13900000001"
        // Asking for a captcha for the friend's number, then reading it back through the stub's
        // admin endpoint, lets the friend's login succeed. Passing invite_code there ties the
        // friend to this user.
        stub.admin("/v3/user/captcha/mobile", """{"mobile":"$friend"}""")
        val captcha = JsonParser.parseString(stub.admin("/stub/account/captcha?mobile=$friend")).asJsonObject.get("captcha").asString
        stub.admin("/v3/user/login/mobile", """{"mobile":"$friend","captcha":"$captcha","invite_code":"${code()}"}""")

        MMKVManger.setPrivacyAgree(true)
        forwardMainActivity(app, null)
        val main = start(nextStarted()) as FragmentActivity
        main.requireViewById<View>(com.melremex.ai.module.main.R.id.llTabTask).performClick()
        // The task fragment is added after the tab click, so the loop waits until one exists
        // before the gift view is looked up.
        runLooperUntil(200, 200, 10) { main.supportFragmentManager.fragments.any { it is MainTaskFragment } }
        main.requireViewById<View>(com.melremex.ai.module.task.R.id.ivGift).performClick()
        // Other activities may have been started on the way, so the sequence skips to the first
        // intent aimed at the invite activity.
        val invite = start(generateSequence { nextStarted() }.first { it.component!!.className == InviteMainActivity::class.java.name }) as InviteMainActivity
        idleUntil { text(invite, R.id.tvInviteurl).isNotEmpty() }

        // The link is the stub's base URL, then /invite/, then the code.
        assertEquals(stub.server.baseUrl() + "/invite/" + code(), text(invite, R.id.tvInviteurl))
        assertEquals(code(), text(invite, R.id.tvInviteCode))
        // One friend signed up with the code, so the referral count reads 1 and the credits string
        // is formatted with 50.
        assertEquals(app.getString(com.melremex.ai.module.res.R.string.total_referrals_count, 1), text(invite, R.id.tvInvitePeople))
        assertEquals(app.getString(com.melremex.ai.module.res.R.string.credits_earned, 50), text(invite, R.id.tvInvitePonit))
    }

    @Test
    fun copyingSharesTheInviteLinkAndTheCode() {
        val invite = openInvite()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copying the link puts the share text in front of the link. Each copy replaces the clip,
        // so item 0 always holds the latest copy.
        invite.requireViewById<View>(R.id.tvInviteurlCopy).performClick()
        assertEquals(app.getString(com.melremex.ai.module.res.R.string.referrer_share_code) + stub.server.baseUrl() + "/invite/" + code(),
            clipboard.primaryClip!!.getItemAt(0).text.toString())
        invite.requireViewById<View>(R.id.tvInviteCode).performClick()
        // Copying the code puts the guide text in front of the code.
        assertEquals(app.getString(com.melremex.ai.module.res.R.string.share_code_guide) + code(), clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun theCodeTappedBeforeThePageHadLoadedIsCopiedOnceItLoads() {
        // the page's first load fails (no one signed in yet), so it has no code to copy
        val invite = start(Intent(app, InviteMainActivity::class.java)) as FragmentActivity
        // Started with no one signed in, the first load fails and shows a toast; the toast marks
        // that this failed load has finished.
        idleUntil { ShadowToast.getLatestToast() != null }
        // Signing in only now means the tap on the code must load the page again before there is
        // anything to copy.
        stub.signIn()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        invite.requireViewById<View>(R.id.tvInviteCode).performClick()
        // The clip appears only after that reload finishes, so the test waits for it rather than
        // reading at once.
        idleUntil { clipboard.primaryClip != null }
        assertEquals(app.getString(com.melremex.ai.module.res.R.string.share_code_guide) + code(), clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun thePosterSavedToTheAlbumCarriesTheQrCodeOfTheInviteLink() {
        // The media read permissions are granted before the page opens; the test itself queries
        // the image store below.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val invite = openInvite()
        val images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // Lists the file path of every image in the external image store; the DATA column holds
        // the path that BitmapFactory reads.
        fun saved() = app.contentResolver.query(images, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)!!.use { c ->
            List(c.count) { c.moveToPosition(it); c.getString(0) }
        }
        // This snapshot is taken before the tap, so the poster is the one path that appears later
        // but not here.
        val before = saved()
        invite.requireViewById<View>(R.id.tvShareDownload).performClick()
        // the new picture, once written
        var poster: Bitmap? = null
        // singleOrNull stays null while there is no new image, or more than one. The loop
        // therefore runs until exactly one new file exists and decodes.
        runLooperUntil(100, 100, 10) { poster = (saved() - before.toSet()).singleOrNull()?.let { BitmapFactory.decodeFile(it) }; poster != null }
        val (width, height) = poster!!.width to poster!!.height
        // getPixels fills the array row by row with a stride of width, the layout
        // RGBLuminanceSource expects.
        val pixels = IntArray(width * height).also { poster!!.getPixels(it, 0, width, 0, 0, width, height) }
        // HybridBinarizer turns luminance into black and white. QRCodeReader throws when it finds
        // no code, which fails the test.
        val read = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(width, height, pixels))))
        assertEquals(stub.server.baseUrl() + "/invite/" + code(), read.text)
    }
}
