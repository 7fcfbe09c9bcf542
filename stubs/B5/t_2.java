// Stand-in for a library-internal deferred holder (obfuscated B5.t_2): b hands it a waiting handler.
package B5;

import java.util.ArrayList;
import java.util.List;

public class t_2<T> {
    public final List<a6.b_2<T>> handlers = new ArrayList<>();

    public void b(a6.b_2<T> handler) {
        handlers.add(handler);
    }
}
