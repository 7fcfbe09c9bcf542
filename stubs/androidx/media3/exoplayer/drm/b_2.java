// Stand-in for media3's DrmSessionEventListener (obfuscated b_2); a_2 holds a window index and period id.
package androidx.media3.exoplayer.drm;

import androidx.media3.exoplayer.source.k_2;

public interface b_2 {
    void W(int windowIndex, k_2.b_2 mediaPeriodId);

    final class a_2 {
        public final int a;
        public final k_2.b_2 b;

        public a_2(int a, k_2.b_2 b) {
            this.a = a;
            this.b = b;
        }
    }
}
