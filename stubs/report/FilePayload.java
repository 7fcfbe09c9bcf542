// Stand-in for Crashlytics' report file (firebase-crashlytics is not in this build): a name and its contents.
package report;

public final class FilePayload {
    public final String filename;
    public final byte[] contents;

    FilePayload(String filename, byte[] contents) {
        this.filename = filename;
        this.contents = contents;
    }

    public static final class Builder {
        private String filename;
        private byte[] contents;

        public Builder setFilename(String filename) {
            this.filename = filename;
            return this;
        }

        public Builder setContents(byte[] contents) {
            this.contents = contents;
            return this;
        }

        public FilePayload build() {
            return new FilePayload(filename, contents);
        }
    }
}
