/*
 * Routes clicks to one of four actions, chosen by the integer kind given at construction, with
 * target holding the object the action works on. Kind 0 toggles a chatbot MotionLayout between its
 * start and end states. Kind 1 closes a lesson, kind 2 accepts the terms and any other kind joins
 * a classroom, each through the target's view model. Each kind must be paired with a target of the
 * matching type, since onClick casts target without checking.
 */
package app.chatbot;

import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

import app.drarinex.databinding.ChatbotContainerBinding;

import com.xeropan.student.feature.classroom.join.ClassroomJoinFragment;
import com.xeropan.student.feature.dashboard.learning.chatbot.ChatbotFragment;
import com.xeropan.student.feature.dashboard.learning.lesson.LessonActivity;
import com.xeropan.student.feature.onboarding.terms_and_conditions.TermsAndConditionsFragment;

public final class ChatbotClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values other than 0, 1 and 2 all fall to the classroom-join
     * branch.
     */
    public final int kind;

    public final Object target;

    public ChatbotClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ChatbotContainerBinding containerBinding = (ChatbotContainerBinding) target;
                int marker = ChatbotFragment.MARKER;
                MotionLayout chatbotMotionLayout = containerBinding.chatbotMotionLayout;
                // Toggling only happens at rest: progress 0.0 runs to the end and 1.0 runs back to
                // the start. Any value in between, such as 0.4 during a transition, makes the
                // click do nothing.
                float y = chatbotMotionLayout.getProgress();
                if (y == 0.0f) {
                    chatbotMotionLayout.transitionToEnd();
                    return;
                } else {
                    if (y == 1.0f) {
                        chatbotMotionLayout.transitionToStart();
                        return;
                    }
                    return;
                }
            case 1:
                LessonActivity lessonActivity = (LessonActivity) target;
                int activityMarker = LessonActivity.MARKER;
                lessonActivity.getViewModel().onCloseClicked();
                return;
            case 2:
                ((TermsAndConditionsFragment) target).getViewModel().onAcceptClicked();
                return;
            default:
                ((ClassroomJoinFragment) target).getViewModel().onJoinButtonClicked();
                return;
        }
    }
}
