// Stand-in for media3's Extractor: getDelegate is its underlying implementation.
package extractors;

public interface Extractor {
    default Extractor getDelegate() {
        return this;
    }
}
