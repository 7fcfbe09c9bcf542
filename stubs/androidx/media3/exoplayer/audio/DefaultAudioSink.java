// Stand-in for media3's DefaultAudioSink: A is its posted release-done body.
package androidx.media3.exoplayer.audio;

public class DefaultAudioSink implements AudioSink {
    public boolean released;

    public static void A(DefaultAudioSink sink) {
        sink.released = true;
    }
}
