/*
 * Posts an Event through sendEvent and checks that the default EventBus delivers it to this test
 * object, registered as a subscriber only around the send. The event is already in received when
 * the subscriber is unregistered, so delivery happens during the send.
 */
package com.melremex.ai.module.common.event

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventTest {

    private val received = mutableListOf<Event<Int>>()

    @Subscribe
    fun onMessageEvent(event: Event<Int>) {
        received += event
    }

    @Test
    fun sentEventReachesSubscriber() {
        EventBus.getDefault().register(this)
        sendEvent(Event(1000, 2))
        EventBus.getDefault().unregister(this)
        assertEquals(listOf(Event(1000, 2)), received)
    }
}
