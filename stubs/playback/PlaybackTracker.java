// Stand-in for a media3 player internal (no public name): Listener hears position updates.
package playback;

import events.Payload;

public final class PlaybackTracker {
    public interface Listener {
        void onPosition(long position, Payload payload);
    }
}
