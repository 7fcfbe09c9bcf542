// Stand-in for media3's Player, as its listener events are sent.
package media;

import text.Cues;

public interface Playback {
    interface Listener {
        default void onCues(Cues cues) {
        }

        default void onPlaybackSpeedChanged(PlaybackSpeed speed) {
        }
    }
}
