// Stand-in for media3's AnalyticsListener as the load-event callbacks use it.
package analytics;

import loading.LoadData;

public interface AnalyticsListener {
    void onLoadData(LoadData data);

    final class EventTime {
        public final long realtimeMs;

        public EventTime(long realtimeMs) {
            this.realtimeMs = realtimeMs;
        }
    }
}
