/*
 * Adapts a chatbot fragment to View.OnTouchListener by passing each touch event to the fragment's
 * static handleTouch, whose boolean result decides whether the event counts as consumed.
 */
package app.chatbot;

import android.view.MotionEvent;
import android.view.View;

import com.xeropan.student.feature.dashboard.learning.chatbot.ChatbotFragment;

public final class ChatbotFragmentTouchListener implements View.OnTouchListener {
    public final ChatbotFragment fragment;

    public ChatbotFragmentTouchListener(ChatbotFragment chatbotFragment) {
        this.fragment = chatbotFragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return ChatbotFragment.handleTouch(this.fragment, motionEvent);
    }
}
