// Stand-in for media3's ProgressiveMediaPeriod (obfuscated o_2): seek map and posted release body.
package androidx.media3.exoplayer.source;

public class o_2 {
    public Object seekMap;
    public boolean released;

    public static void u(o_2 period) {
        period.released = true;
    }

    public void U(Object seekMap) {
        this.seekMap = seekMap;
    }
}
