/*
 * Checks the simple home page reached through its ARouter route. The route must yield a
 * MainHomeFragment, which is hosted in a bare activity and clicked through. Order matters: the
 * sign-in entry is checked while signed out; then the account signs in and the host is paused and
 * resumed so the page shows the signed-in state before the creator cards are tried.
 */
package com.melremex.ai.module.home

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.melremex.ai.module.account.ui.LoginActivity
import com.melremex.ai.module.audio.ui.CreateAudioActivity
import com.melremex.ai.module.create.video.ui.CreateVideoActivity
import com.melremex.ai.module.home.ui.MainHomeFragment
import com.melremex.ai.module.member.MemberActivity
import com.melremex.ai.module.member.PointsActivity
import com.melremex.ai.module.photo.ui.CreatePhotoActivity
import com.melremex.ai.testing.StubServerRule
import com.melremex.ai.testing.idleUntil
import com.melremex.ai.testing.nextStarted
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainHomeTest {
    @get:Rule
    val stub = StubServerRule()

    @Test
    fun theSimpleHomePageOpensByItsRouteAndItsCardsLeadToTheCreators() {
        val page = ARouter.getInstance().build("/module_home/main_home_fragment").navigation() as Fragment
        assertEquals(MainHomeFragment::class.java, page.javaClass)
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val host = controller.get()
        val frame = FrameLayout(host).apply { id = View.generateViewId() }
        host.setContentView(frame)
        // commitNow attaches the fragment at once, so its view exists on the next line.
        host.supportFragmentManager.beginTransaction().add(frame.id, page).commitNow()
        val view = page.requireView()

        // Clicks the view and returns the class of the next activity started; an intent without a
        // component throws here.
        fun leadsTo(id: Int) = view.requireViewById<View>(id).performClick().let { nextStarted().component!!.className }
        assertEquals(LoginActivity::class.java.name, leadsTo(R.id.tvLogin))
        stub.signIn()
        // Pausing and resuming the host runs the page's pause and resume again after the sign-in.
        controller.pause().resume()
        // signed in, a free account is offered membership instead of the sign-in
        idleUntil { page.requireView().requireViewById<TextView>(R.id.tvVipLevel).text.isNotEmpty() }
        assertEquals(View.GONE, page.requireView().requireViewById<View>(R.id.tvLogin).visibility)
        assertEquals(RuntimeEnvironment.getApplication().getString(com.melremex.ai.module.res.R.string.member_have_gift),
            page.requireView().requireViewById<TextView>(R.id.tvVipLevel).text.toString())
        assertEquals(CreateVideoActivity::class.java.name, leadsTo(R.id.cardVideoCreate))
        assertEquals(CreatePhotoActivity::class.java.name, leadsTo(R.id.cardPhotoCreate))
        assertEquals(CreateAudioActivity::class.java.name, leadsTo(R.id.cardAudioCreate))
        assertEquals(PointsActivity::class.java.name, leadsTo(R.id.ivCredit))
        assertEquals(MemberActivity::class.java.name, leadsTo(R.id.tvVipLevel))
    }
}
