// Stand-in for a generated settings message holding its options.
package settings;

public final class Settings {
    public final Object options;

    Settings(Object options) {
        this.options = options;
    }

    public static final class Builder {
        private Object options;

        public Builder setOptions(Object options) {
            this.options = options;
            return this;
        }

        public Settings build() {
            return new Settings(options);
        }
    }
}
