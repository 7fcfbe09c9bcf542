/*
 * Hides the overlay view in the chatbot layout and then reports the message's id to the fragment's
 * view model as displayed. It is the counterpart of ChatbotDeferredAction kind 0, which makes that
 * overlay visible.
 */
package app.chatbot;

import android.view.View;
import app.drarinex.databinding.ChatbotLayoutBinding;

import com.xeropan.student.feature.dashboard.learning.chatbot.ChatbotFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChatbotHideCallback implements Function0 {
    public final ChatbotLayoutBinding binding;

    public final ChatbotFragment fragment;

    public final UserMessageItem message;

    public ChatbotHideCallback(ChatbotLayoutBinding chatbotLayoutBinding, ChatbotFragment chatbotFragment, UserMessageItem userMessageItem) {
        this.binding = chatbotLayoutBinding;
        this.fragment = chatbotFragment;
        this.message = userMessageItem;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int marker = ChatbotFragment.MARKER;
        // INVISIBLE, unlike GONE, keeps the overlay's space in the layout.
        this.binding.overlayView.setVisibility(View.INVISIBLE);
        this.fragment.getViewModel().onUserMessageDisplayed(this.message.getId());
        return Unit.INSTANCE;
    }
}
