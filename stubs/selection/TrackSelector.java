// Stand-in for media3's DefaultTrackSelector, as its track-info factory builds one entry per track.
package selection;

import collect.ReadOnlyCollection;
import media.TrackGroup;

public final class TrackSelector {
    public static final class Parameters {
    }

    public static final class TrackInfo {
        public interface Factory {
            ReadOnlyCollection create(int index, TrackGroup trackGroup, int[] support);
        }
    }

    public static final class TrackEntry {
        public final int rendererIndex;
        public final TrackGroup group;
        public final int trackIndex;
        public final Parameters parameters;
        public final int support;

        public TrackEntry(int rendererIndex, TrackGroup group, int trackIndex, Parameters parameters, int support) {
            this.rendererIndex = rendererIndex;
            this.group = group;
            this.trackIndex = trackIndex;
            this.parameters = parameters;
            this.support = support;
        }
    }
}
