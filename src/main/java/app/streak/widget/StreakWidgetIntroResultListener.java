/*
 * Passes activity results to the streak widget intro fragment's view model. The result's contents
 * are ignored, and the same notification call is made for every delivered result.
 */
package app.streak.widget;

import androidx.activity.result.ActivityResultCallback;

import androidx.activity.result.ActivityResult;

import com.xeropan.student.feature.dashboard.learning.lesson.streak.intro.widget.StreakWidgetIntroFragment;

public final class StreakWidgetIntroResultListener implements ActivityResultCallback {
    public final StreakWidgetIntroFragment fragment;

    public StreakWidgetIntroResultListener(StreakWidgetIntroFragment streakWidgetIntroFragment) {
        this.fragment = streakWidgetIntroFragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        StreakWidgetIntroFragment introFragment = this.fragment;
        ActivityResult it = (ActivityResult) result;
        // The view model is looked up through the fragment on each callback instead of being
        // captured at construction.
        introFragment.getViewModel().onActivityResultReceived();
    }
}
