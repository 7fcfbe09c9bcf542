// Stand-in for media3's AudioRendererEventListener (obfuscated b_2); a_2 is its EventDispatcher.
package androidx.media3.exoplayer.audio;

public interface b_2 {
    void onAudioSinkError(Exception error);

    void onAudioTrackInitialized(AudioSink.AudioTrackConfig config);

    final class a_2 {
        public final b_2 listener;

        public a_2(b_2 listener) {
            this.listener = listener;
        }

        // Delivers an audio sink error to the listener.
        public static void j(a_2 dispatcher, Exception error) {
            if (dispatcher.listener != null) dispatcher.listener.onAudioSinkError(error);
        }

        public void p(AudioSink.AudioTrackConfig config) {
            if (listener != null) listener.onAudioTrackInitialized(config);
        }
    }
}
