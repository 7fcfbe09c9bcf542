// Stand-in for media3's MediaCodecInfo (obfuscated e_2): MIME type and format support checks.
package androidx.media3.exoplayer.mediacodec;

import androidx.media3.common.a_2;

public final class e_2 {
    public final String b;

    public e_2(String mimeType) {
        b = mimeType;
    }

    public boolean c(a_2 format, boolean checkPerformance) {
        return b != null && b.equals(format.o);
    }

    public boolean d(a_2 format) {
        return true;
    }
}
