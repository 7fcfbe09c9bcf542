/*
 * Click listener holding a Fragment and a kind that picks which view model call a click triggers.
 * Kind 0 reports chat interaction to the chatbot screen, kind 1 goes back from lesson search, and
 * any other kind declines the terms and conditions. The fragment is cast to the concrete type for
 * the chosen kind, so a mismatched pair throws ClassCastException on click.
 */
package app.chatbot;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.xeropan.student.feature.dashboard.learning.chatbot.ChatbotFragment;
import com.xeropan.student.feature.dashboard.practice.search_lessons.SearchLessonsFragment;
import com.xeropan.student.feature.onboarding.terms_and_conditions.TermsAndConditionsFragment;

public final class ChatbotFragmentClickListener implements View.OnClickListener {
    public final int kind;

    public final Fragment fragment;

    public ChatbotFragmentClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Fragment fragment = this.fragment;
        switch (kind) {
            case 0:
                ChatbotFragment chatbotFragment = (ChatbotFragment) fragment;
                int marker = ChatbotFragment.MARKER;
                chatbotFragment.getViewModel().onChatInteraction();
                return;
            case 1:
                ((SearchLessonsFragment) fragment).getViewModel().onBackClicked();
                return;
            default:
                ((TermsAndConditionsFragment) fragment).getViewModel().onDeclineClicked();
                return;
        }
    }
}
