// Stand-in for a library-internal handler (obfuscated a6.b_2) waiting on a deferred value.
package a6;

public class b_2<T> {
}
