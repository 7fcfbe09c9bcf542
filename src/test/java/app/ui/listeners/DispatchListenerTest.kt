/*
 * Checks that DispatchListener with kind 1, sent as a media3 ListenerSet event, calls onCues with
 * its CueGroup on each registered Player.Listener.
 */
package app.ui.listeners

import android.os.Looper
import androidx.media3.common.Player
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.Clock
import androidx.media3.common.util.ListenerSet
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DispatchListenerTest {
    @Test
    fun cuesReachEachPlayerListenerThroughTheLibrarysListenerSet() {
        val cues = CueGroup(listOf(Cue.Builder().setText("Hello").build()), 1_000L)
        val received = ArrayList<CueGroup>()
        // Created on the main looper, which the test runs on, so sendEvent delivers at once
        // without idling; the iteration-finished callback does nothing.
        val listeners = ListenerSet<Player.Listener>(Looper.getMainLooper(), Clock.DEFAULT) { _, _ -> }
        listeners.add(object : Player.Listener {
            override fun onCues(cueGroup: CueGroup) { received.add(cueGroup) }
        })
        @Suppress("UNCHECKED_CAST")
        listeners.sendEvent(Player.EVENT_CUES, DispatchListener(cues, 1) as ListenerSet.Event<Player.Listener>)
        assertEquals(listOf(cues), received)
    }
}
