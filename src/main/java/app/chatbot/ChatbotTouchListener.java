/*
 * Touch listener that either reports chat interaction or defers to a supplied function, depending
 * on kind. Kind 0 notifies the chatbot view model on each press and never consumes the event. Any
 * other kind returns whatever the wrapped Function2 decides for the view and event.
 */
package app.chatbot;

import android.view.MotionEvent;
import android.view.View;

import com.skydoves.balloon.Balloon;
import com.xeropan.student.feature.dashboard.learning.chatbot.ChatbotFragment;

import kotlin.jvm.functions.Function2;

public final class ChatbotTouchListener implements View.OnTouchListener {
    public final int kind;

    public final Object target;

    public ChatbotTouchListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ChatbotFragment chatbotFragment = (ChatbotFragment) target;
                int marker = ChatbotFragment.MARKER;
                // Only ACTION_DOWN counts, so a drag with many move events still reports one
                // interaction per press.
                if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
                    return false;
                }
                chatbotFragment.getViewModel().onChatInteraction();
                return false;
            default:
                // The result is unboxed, so the function must return a non-null Boolean.
                return (Boolean) ((Function2) target).invoke(view, motionEvent);
        }
    }
}
