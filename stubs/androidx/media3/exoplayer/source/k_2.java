// Stand-in for media3's MediaSource (obfuscated k_2); b_2 is its MediaPeriodId.
package androidx.media3.exoplayer.source;

public interface k_2 {
    final class b_2 {
        public final int b;

        public b_2(int adGroupIndex) {
            b = adGroupIndex;
        }
    }
}
