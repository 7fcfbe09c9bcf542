// Stand-in for media3's VideoSink: a_2 is its Listener (size change, first frame).
package androidx.media3.exoplayer.video;

public interface VideoSink {
    interface a_2 {
        void a(E0.F_2 videoSize);

        void d();
    }
}
