// Stand-in for media3's MediaMetricsListener (obfuscated M0.p_2; its report lambda is private): h reports a playback error.
package M0;

import android.media.metrics.PlaybackErrorEvent;

public final class p_2 {
    public PlaybackErrorEvent lastError;

    public static void h(p_2 listener, PlaybackErrorEvent event) {
        listener.lastError = event;
    }
}
