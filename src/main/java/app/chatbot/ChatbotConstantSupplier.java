/*
 * Supplies a value on demand according to kind: kind 0 returns the shared empty default state, and
 * every other kind builds a Handler bound to the main thread's looper.
 */
package app.chatbot;

import com.skydoves.balloon.Balloon;
import com.xeropan.student.feature.dashboard.learning.chatbot.ChatbotFragment;

import defaults.DefaultState;

import kotlin.jvm.functions.Function0;

public final class ChatbotConstantSupplier implements Function0 {
    public final int kind;

    public ChatbotConstantSupplier(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int marker = ChatbotFragment.MARKER;
                return DefaultState.Empty.INSTANCE;
            default:
                // A new Handler is created on each call, so a caller that needs one instance must
                // keep it.
                return new android.os.Handler(android.os.Looper.getMainLooper());
        }
    }
}
