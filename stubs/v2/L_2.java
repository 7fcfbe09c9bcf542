// Stand-in for a WorkManager internal (obfuscated v2.L_2): d is a lazy initializer body.
package v2;

import java.util.concurrent.Callable;

public class L_2 {
    public final Callable<Object> initializer;

    public L_2(Callable<Object> initializer) {
        this.initializer = initializer;
    }

    public static Object d(L_2 owner) {
        try {
            return owner.initializer.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
