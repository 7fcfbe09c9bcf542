// Stand-in for an activity-library internal (obfuscated g_2): d is a lazy initializer body.
package androidx.activity;

import java.util.concurrent.Callable;

public class g_2 {
    public final Callable<Object> initializer;

    public g_2(Callable<Object> initializer) {
        this.initializer = initializer;
    }

    public static Object d(g_2 owner) {
        try {
            return owner.initializer.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
