// Stand-in for media3's MediaMetricsListener state reporting; the real report lambda is private. Keeps the events.
package metrics

import android.media.metrics.PlaybackStateEvent

class MediaMetricsTracker {
    val states = ArrayList<PlaybackStateEvent>()

    companion object {
        @JvmStatic
        fun reportState(tracker: MediaMetricsTracker, event: PlaybackStateEvent) {
            tracker.states.add(event)
        }
    }
}
