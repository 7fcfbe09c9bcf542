// Stand-in for a shrunk androidx.window backend lambda (obfuscated s_2, no public name); b_2 delivers window layout info to a consumer.
package androidx.window.layout;

import androidx.core.util.Consumer;

public final class s_2 {
    public static final class b_2 {
        public final Consumer<WindowLayoutInfo> consumer;
        public WindowLayoutInfo last;

        public b_2(Consumer<WindowLayoutInfo> consumer) {
            this.consumer = consumer;
        }

        public static void a(b_2 listener, WindowLayoutInfo info) {
            listener.last = info;
            listener.consumer.accept(info);
        }
    }
}
