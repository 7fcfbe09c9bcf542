// Stand-in for media3's CompositingVideoSinkProvider (obfuscated c_2); d_2 is its sink.
package androidx.media3.exoplayer.video;

public final class c_2 {
    public static final class d_2 {
    }
}
