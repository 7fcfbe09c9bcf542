/*
 * Wraps several unrelated deferred actions in one Function0, chosen by the kind given to the
 * constructor alongside a target object. invoke() casts the target to the type that kind expects
 * and either acts on it and returns Unit.INSTANCE, or returns a value: the target itself, a list
 * taken from a ComponentHelper, or a value from a presenter or fragment helper.
 */
package app.ui.callbacks;

import app.lambdas.ComponentHelper;

import com.xeropan.student.feature.classroom.class_list.ClassroomClassListFragment;
import com.xeropan.student.feature.classroom.join.ClassroomJoinFragment;
import com.xeropan.student.feature.dashboard.learning.chatbot.ChatbotFragment;
import com.xeropan.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummaryFragment;
import com.xeropan.student.feature.dashboard.learning.lesson.user_progress.UserProgressSummaryFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import presenter.Presenter;

/**
 * A deferred action chosen by kind. Branches run for side effects return Unit.INSTANCE, and the others
 * return a computed value.
 */
public final class FragmentAction2 implements Function0 {
    /**
     * Selects the branch in invoke(); any value other than 0 through 6 falls to the default
     * branch, which expects a ClassroomJoinFragment.
     */
    public final int kind;
    /**
     * Must match the cast of the branch chosen by kind, or invoke() throws ClassCastException.
     */
    public final Object target;

    public FragmentAction2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            // Makes the binding's primary view fully opaque.
            case 0:
                ((UserProgressSummaryFragment) obj).getBinding().primaryView.setAlpha(1.0f);
                return Unit.INSTANCE;
            // Returns the target unchanged.
            case 1:
                return obj;
            case 2:
                ChatbotFragment chatbotFragment = (ChatbotFragment) obj;
                int stability = ChatbotFragment.MARKER;
                chatbotFragment.getViewModel().onActionTriggered();
                return Unit.INSTANCE;
            // Returns the first element of the choices pair, or a new empty ArrayList when the
            // pair or its first element is null, so callers never receive null here.
            case 3:
                Pair<List<String>, String> pair = ((ComponentHelper) obj).getChoices();
                List<String> list = pair == null ? null : pair.getFirst();
                if (list != null) {
                    return list;
                }
                return new ArrayList();
            case 4:
                return Presenter.present((Presenter) obj);
            case 5:
                return LessonResultSummaryFragment.createLazyValue((LessonResultSummaryFragment) obj);
            case 6:
                ((ClassroomClassListFragment) obj).getViewModel().onActionTriggered();
                return Unit.INSTANCE;
            default:
                ((ClassroomJoinFragment) obj).getSharedViewModel().onActionTriggered();
                return Unit.INSTANCE;
        }
    }
}
