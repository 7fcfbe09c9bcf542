// Stand-in for media3's CueGroup: the subtitle lines shown at a time.
package text;

import java.util.List;

public final class Cues {
    public final List<CharSequence> lines;

    public Cues(List<CharSequence> lines) {
        this.lines = lines;
    }
}
