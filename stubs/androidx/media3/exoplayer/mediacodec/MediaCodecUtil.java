// Stand-in for media3's MediaCodecUtil: e_2 is its ScoreProvider, b the alternative MIME type.
package androidx.media3.exoplayer.mediacodec;

import androidx.media3.common.a_2;

public final class MediaCodecUtil {
    public interface e_2 {
        int a(Object codecInfo);
    }

    // No format has an alternative codec MIME type here.
    public static String b(a_2 format) {
        return null;
    }
}
