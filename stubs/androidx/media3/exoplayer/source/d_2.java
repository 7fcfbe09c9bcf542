// Stand-in for media3's DefaultMediaSourceFactory (obfuscated d_2): h builds a subtitle's extractors.
package androidx.media3.exoplayer.source;

import androidx.media3.common.Format;

public class d_2 {
    public static androidx.media3.extractor.Extractor[] h(d_2 factory, Format format) {
        return new androidx.media3.extractor.Extractor[0];
    }
}
