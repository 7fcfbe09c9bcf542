// Stand-in for datatransport's Transformer: turns an event into its payload.
package transform;

public interface Transformer {
    Object apply(Object event);
}
