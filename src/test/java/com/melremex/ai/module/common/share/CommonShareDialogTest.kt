/*
 * Drives the share dialog end to end for a video result. It shows the dialog with the share types
 * of a video task, waits for the dialog's list to lay out its first row, taps that row, and then
 * checks the newest request the WeChat API object recorded. The callback given to show acts only
 * for the WeChat session type, so the test passes only when that type is the first row for a video
 * task.
 */
package com.melremex.ai.module.common.share

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.melremex.ai.module.common.R
import com.melremex.ai.testing.idleUntil
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.ws.thirds.social.common.share.ShareManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CommonShareDialogTest {

    @Test
    fun firstPlatformOfAVideoResultSharesTheLinkToWeChat() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val link = "https://share.example/s/42"
        CommonShareDialog.show(activity.supportFragmentManager, ShareTypeMap.taskArray(ShareTypeMap.TYPE_VIDEO)) {
            if (it == ShareType.WECHAT_SESSION) {
                ShareLinkManager.wechatShare(activity, "My video", "a prompt", link, null, it.iconRes, 0, "no WeChat")
            }
        }
        // The lookup runs again on each call because the dialog and its RecyclerView rows exist
        // only after the main looper has run. Until then it yields null.
        val first = { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.rvList)?.getChildAt(0) }
        idleUntil { first() != null }
        // (the WeChat stand-in keeps what earlier tests sent)
        val sent = IWXAPI.sent.size
        first()!!.performClick()
        idleUntil { IWXAPI.sent.size > sent }
        val req = IWXAPI.sent.last()
        // The session scene sends the page to a chat, not to any other WeChat scene.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene)
        assertEquals(link, (req.message!!.mediaObject as WXWebpageObject).webpageUrl)
        // The test does not wait again here, so the share result flow must already read true once
        // the request has been recorded.
        assertEquals(true, ShareManager.shareResultStateFlow.value)
    }
}
