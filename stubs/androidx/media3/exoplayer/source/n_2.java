// Stand-in for a media3 source-side event interface (obfuscated n_2); a_2 is a marker listener.
package androidx.media3.exoplayer.source;

public interface n_2 {
    interface a_2 {
    }
}
