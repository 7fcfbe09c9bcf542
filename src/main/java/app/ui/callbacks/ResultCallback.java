/*
 * Receives an activity result and tells the fragment's view model that a result came back. The
 * kind picks which fragment type the stored fragment is cast to: 0 for the user progress summary,
 * 1 for institutional login, and any other value for the study plan. Only the notification is
 * passed on; the ActivityResult is cast but its contents are not handed to the view model.
 */
package app.ui.callbacks;

import androidx.activity.result.ActivityResult;

import com.xeropan.student.architecture.base.BaseFragment;
import com.xeropan.student.feature.dashboard.learning.lesson.user_progress.UserProgressSummaryFragment;
import com.xeropan.student.feature.institutional_user.institutional_login.InstitutionalLoginFragment;
import com.xeropan.student.feature.onboarding.study_plan.StudyPlanFragment;

import androidx.activity.result.ActivityResultCallback;

/** Notifies the fragment's view model of an activity result; the kind selects the fragment. */
public final class ResultCallback implements ActivityResultCallback {
    /**
     * Must agree with the concrete type of fragment, or the cast in onActivityResult() throws
     * ClassCastException.
     */
    public final int kind;
    public final BaseFragment fragment;

    public ResultCallback(BaseFragment baseFragment, int i) {
        this.kind = i;
        this.fragment = baseFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        switch (this.kind) {
            case 0:
                UserProgressSummaryFragment userProgressSummaryFragment = (UserProgressSummaryFragment) this.fragment;
                // The cast requires the delivered object to be an ActivityResult, even though its
                // contents are not used.
                ActivityResult progressResult = (ActivityResult) obj;
                userProgressSummaryFragment.getViewModel().onResultReturned();
                return;
            case 1:
                InstitutionalLoginFragment institutionalLoginFragment = (InstitutionalLoginFragment) this.fragment;
                ActivityResult loginResult = (ActivityResult) obj;
                institutionalLoginFragment.getViewModel().onLoginResultReturned();
                return;
            // Any kind other than 0 or 1 lands here.
            default:
                StudyPlanFragment studyPlanFragment = (StudyPlanFragment) this.fragment;
                ActivityResult studyPlanResult = (ActivityResult) obj;
                studyPlanFragment.getViewModel().onResultReturned();
                return;
        }
    }
}
