// Stand-in for media3's AdsMediaSource; b_2 is its AdPrepareListener.
package androidx.media3.exoplayer.source.ads;

public class AdsMediaSource {
    public static final class b_2 {
    }
}
