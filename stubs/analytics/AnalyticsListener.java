// Stand-in for media3's AnalyticsListener; the shrunk load-error callback drops EventTime and the other arguments.
package analytics;

import androidx.media3.exoplayer.source.MediaLoadData;

public interface AnalyticsListener {
    void onLoadData(MediaLoadData data);

    final class EventTime {
        public final long realtimeMs;

        public EventTime(long realtimeMs) {
            this.realtimeMs = realtimeMs;
        }
    }
}
