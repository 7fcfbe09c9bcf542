// Stand-in for Crashlytics' report thread (firebase-crashlytics is not in this build): name, importance and frames.
package report;

import java.util.List;

public final class ThreadInfo {
    public final String name;
    public final int importance;
    public final List<Object> frames;

    ThreadInfo(String name, int importance, List<Object> frames) {
        this.name = name;
        this.importance = importance;
        this.frames = frames;
    }

    public static final class Builder {
        private String name;
        private int importance;
        private List<Object> frames;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setImportance(int importance) {
            this.importance = importance;
            return this;
        }

        public Builder setFrames(List<Object> frames) {
            this.frames = frames;
            return this;
        }

        /**
         * Builds even with fields unset, unlike Crashlytics' builder, which throws
         * IllegalStateException for missing required properties.
         */
        public ThreadInfo build() {
            return new ThreadInfo(name, importance, frames);
        }
    }
}
