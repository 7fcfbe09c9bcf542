/*
 * Dispatches five small deferred actions by kind: making a ConstraintLayout fully opaque, creating
 * the primary deferred value, building an auto-dismiss runnable for a balloon, invoking a wrapped
 * callback, and sending a dismiss action to the lesson result summary. Branches with side effects
 * return Unit; the others return what they create. Kinds 4 and above all send the dismiss action.
 */
package app.chatbot;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.skydoves.balloon.Balloon;

import deferred.DeferredValues;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import lessonresult.LessonResultAction;
import lessonresult.LessonResultSummaryViewModelImpl;

public final class ChatbotViewActionRunner implements Function0 {
    public final int kind;

    public final Object target;

    public ChatbotViewActionRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((ConstraintLayout) this.target).setAlpha(1.0f);
                return Unit.INSTANCE;
            case 1:
                return DeferredValues.createPrimary((DeferredValues) this.target);
            case 2:
                return new com.skydoves.balloon.AutoDismissRunnable((Balloon) this.target);
            case 3:
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
            default:
                ((LessonResultSummaryViewModelImpl) this.target).getActionFlow().send(LessonResultAction.Dismiss.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
