// Stand-in for media3's MediaCodecAudioRenderer (obfuscated g_2) and its audio sink listener a_2.
package androidx.media3.exoplayer.audio;

public class g_2 {
    private final b_2.a_2 eventDispatcher;

    public g_2(b_2.a_2 eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }

    public static b_2.a_2 j1(g_2 renderer) {
        return renderer.eventDispatcher;
    }

    public static class a_2 implements AudioSink.Listener {
        public final g_2 this$0;

        public a_2(g_2 renderer) {
            this$0 = renderer;
        }

        @Override
        public void onPositionDiscontinuity() {
        }

        /**
         * Ignored here, while media3's renderer listener forwards underruns to its event
         * dispatcher.
         */
        @Override
        public void onUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        }

        @Override
        public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        }
    }
}
