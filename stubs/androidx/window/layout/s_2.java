// Stand-in for an androidx.window backend (obfuscated s_2); b_2 delivers window layout info to a consumer.
package androidx.window.layout;

import androidx.core.util.Consumer;

public final class s_2 {
    public static final class b_2 {
        public final Consumer<z_2> consumer;
        public z_2 last;

        public b_2(Consumer<z_2> consumer) {
            this.consumer = consumer;
        }

        public static void a(b_2 listener, z_2 info) {
            listener.last = info;
            listener.consumer.accept(info);
        }
    }
}
