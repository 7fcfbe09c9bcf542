/*
 * Deferred action with two shapes chosen by kind. Kind 0 tells the chatbot view model which chat
 * state was selected by passing the state's id, and returns Unit. Any other kind runs a TaskRunner
 * session on a task input and returns its result. Target and argument are cast to the types each
 * branch expects.
 */
package app.chatbot;

import com.xeropan.student.feature.dashboard.learning.chatbot.ChatbotFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import tasks.TaskInput;
import tasks.TaskRunner;

public final class ChatbotStateAction implements Function0 {
    public final int kind;

    public final Object target;

    public final Object argument;

    public ChatbotStateAction(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0:
                ChatbotFragment chatbotFragment = (ChatbotFragment) target;
                ChatState chatState = (ChatState) argument;
                int marker = ChatbotFragment.MARKER;
                chatbotFragment.getViewModel().onChatStateSelected(chatState.getId());
                return Unit.INSTANCE;
            default:
                return TaskRunner.Session.run((TaskRunner.Session) target, (TaskInput) argument);
        }
    }
}
