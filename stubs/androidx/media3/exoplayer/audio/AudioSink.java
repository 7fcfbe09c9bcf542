// Stand-in for media3's AudioSink: b_2 is its Listener, a_2 its AudioTrackConfig.
package androidx.media3.exoplayer.audio;

public interface AudioSink {
    interface b_2 {
    }

    final class a_2 {
    }
}
