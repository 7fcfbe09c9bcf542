// Stand-in for media3's MediaMetricsListener: keeps the playback state events it reports.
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
