// Stand-in for media3's VideoRendererEventListener (obfuscated f_2); a_2 is its EventDispatcher.
package androidx.media3.exoplayer.video;

import androidx.annotation.Nullable;
import androidx.media3.common.VideoSize;

public interface f_2 {
    void onVideoEvent(Object event);

    final class a_2 {
        public final f_2 listener;

        public a_2(f_2 listener) {
            this.listener = listener;
        }

        public static void d(a_2 dispatcher, androidx.media3.exoplayer.DecoderCounters payload) {
            // The listener is called at once here, whereas media3's EventDispatcher posts each
            // event to the listener's handler.
            if (dispatcher.listener != null) dispatcher.listener.onVideoEvent(payload);
        }

        public static void f(@Nullable a_2 dispatcher, @Nullable VideoSize frame) {
            if (dispatcher != null && dispatcher.listener != null) dispatcher.listener.onVideoEvent(frame);
        }
    }
}
