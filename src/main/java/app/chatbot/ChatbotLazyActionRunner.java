/*
 * Groups eleven deferred computations behind one Function0, with kind choosing the branch and
 * target cast to that branch's type. Several branches delegate to a static helper on the target's
 * class and return its result. Others run callbacks and return Unit, build a Task with a given id,
 * create an iterator, or read onboarding arguments from an activity's intent. Kinds 10 and above
 * all take the onboarding branch.
 */
package app.chatbot;

import android.os.Bundle;

import app.base.errors.ErrorGroupsKt;
import app.base.errors.ErrorProcessor;

import com.skydoves.balloon.Balloon;
import com.xeropan.student.feature.onboarding.OnboardingActivity;
import com.xeropan.student.feature.onboarding.OnboardingArgs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import tasks.Task;
import tasks.TaskCallback;

public final class ChatbotLazyActionRunner implements Function0 {
    public final int kind;

    public final Object target;

    public ChatbotLazyActionRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ChatbotMessage.extractCleanText((ChatbotMessage) this.target);
            case 1:
                return Task.lazyKey((Task) this.target);
            case 2:
                // A null callback is allowed and simply skipped; Unit is returned either way.
                Function0 onAdded = (Function0) this.target;
                if (onAdded != null) {
                    onAdded.invoke();
                }
                return Unit.INSTANCE;
            case 3:
                ((TaskCallback) this.target).invoke();
                return Unit.INSTANCE;
            case 4:
                String uniqueId = (String) this.target;
                // The target string becomes the task id, so target "abc" yields a Task built with
                // id "abc".
                Task.Builder taskBuilder = new Task.Builder();
                taskBuilder.setId(uniqueId);
                return taskBuilder.build();
            case 5:
                return androidx.room.c_2.a((androidx.room.c_2) this.target);
            case 6:
                ErrorProcessor.Scope builder = (ErrorProcessor.Scope) this.target;
                // Cleanup comes before onCompleted, so if the callback throws, the group is
                // already cleared and the mutex already unlocked.
                ErrorGroupsKt.clearGroup(builder.groupKey());
                ErrorGroupsKt.unlockErrorMutex();
                Function0 onCompleted = builder.getOnCompleted();
                if (onCompleted != null) {
                    onCompleted.invoke();
                }
                return Unit.INSTANCE;
            case 7:
                return androidx.activity.g_2.d((androidx.activity.g_2) this.target);
            case 8:
                // Looks up the balloon persistence instance through the context of the balloon's
                // content view.
                return com.skydoves.balloon.BalloonPersistence.getInstance(((Balloon) this.target).getContentView().getContext());
            case 9:
                Iterable iterable = (Iterable) this.target;
                return iterable.iterator();
            default:
                OnboardingActivity onboardingActivity = (OnboardingActivity) this.target;
                int marker = OnboardingActivity.MARKER;
                // Returns null when the launching intent carries no extras, so callers must handle
                // missing onboarding arguments.
                Bundle extras = onboardingActivity.getIntent().getExtras();
                if (extras != null) {
                    return OnboardingArgs.Parser.fromBundle(extras);
                }
                return null;
        }
    }
}
