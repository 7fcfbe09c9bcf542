// Stand-in for media3's MediaCodecInfo (obfuscated e_2): MIME type and format support checks.
package androidx.media3.exoplayer.mediacodec;

import androidx.media3.common.Format;

public final class e_2 {
    public final String b;

    public e_2(String mimeType) {
        b = mimeType;
    }

    public boolean c(Format format, boolean checkPerformance) {
        return b != null && b.equals(format.sampleMimeType);
    }

    public boolean d(Format format) {
        return true;
    }
}
