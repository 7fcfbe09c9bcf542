// Stand-in for a Room internal (obfuscated c_2) whose three lazy initializers are a, b and c.
package androidx.room;

import java.util.concurrent.Callable;

public class c_2 {
    private final Callable<?>[] initializers;

    public c_2(Callable<?>... initializers) {
        this.initializers = initializers;
    }

    private static Object init(c_2 owner, int index) {
        try {
            return owner.initializers[index].call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static Object a(c_2 owner) {
        return init(owner, 0);
    }

    public static Object b(c_2 owner) {
        return init(owner, 1);
    }

    public static Object c(c_2 owner) {
        return init(owner, 2);
    }
}
