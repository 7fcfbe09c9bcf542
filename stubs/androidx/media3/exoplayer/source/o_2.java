// Stand-in for media3's ProgressiveMediaPeriod (obfuscated o_2): seek map and posted release body.
package androidx.media3.exoplayer.source;

import androidx.media3.extractor.SeekMap;

public class o_2 {
    public SeekMap seekMap;
    public boolean released;

    public static void u(o_2 period) {
        period.released = true;
    }

    public void U(SeekMap seekMap) {
        this.seekMap = seekMap;
    }
}
