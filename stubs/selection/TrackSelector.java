// Stand-in for media3's DefaultTrackSelector track-info factory (private there): builds one entry per track.
package selection;

import com.google.common.collect.ImmutableCollection;
import androidx.media3.common.TrackGroup;

public final class TrackSelector {
    /**
     * Carries no settings, unlike DefaultTrackSelector.Parameters, which holds the track-selection
     * constraints and preferences.
     */
    public static final class Parameters {
    }

    public static final class TrackInfo {
        public interface Factory {
            ImmutableCollection create(int index, TrackGroup trackGroup, int[] support);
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
