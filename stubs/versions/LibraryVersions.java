// Stand-in for Firebase's LibraryVersionComponent: a VersionExtractor reads a version from the Context.
package versions;

import android.content.Context;

public final class LibraryVersions {
    public interface VersionExtractor {
        String extract(Context context);
    }
}
