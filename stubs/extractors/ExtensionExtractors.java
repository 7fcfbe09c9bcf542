// Stand-in for media3's extension-extractor loader; the real ConstructorSupplier sits in a package-private class.
package extractors;

import java.lang.reflect.Constructor;

public final class ExtensionExtractors {
    public static final class Loader {
        public interface ConstructorSupplier {
            Constructor getConstructor() throws Exception;
        }
    }
}
