/*
 * Holds several deferred startup and lifecycle actions in one Function0, chosen by kind with a
 * target object. invoke() casts the target to the type the kind expects: it can fade in a fragment
 * view, return a string from a ComponentHelper, build the application's dependency component,
 * fetch the saved-state-handles view model, or attach a Recreator to a saved-state owner.
 * Side-effect branches return Unit.INSTANCE.
 */
package app.ui.callbacks;

import app.di.component.AppComponentImpl;
import app.di.module.CoreModule;
import app.di.module.DataModule;
import app.di.module.FeatureModule;
import app.di.module.ServiceModule;
import app.lambdas.ComponentHelper;

import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModelStoreOwner;

import com.xeropan.student.architecture.XeropanApplication;
import com.xeropan.student.feature.dashboard.learning.lesson.user_progress.UserProgressSummaryFragment;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistryOwner;

/**
 * A deferred action chosen by kind. Branches run for side effects return Unit.INSTANCE, and the others
 * return a value.
 */
public final class StartupAction2 implements Function0 {
    public final int kind;
    public final Object target;

    public StartupAction2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only assigned and used in the kind 1 branch.
        String str;
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((UserProgressSummaryFragment) obj).getBinding().secondaryView.setAlpha(1.0f);
                return Unit.INSTANCE;
            // Returns the second element of the choices pair, or null when there is no pair,
            // unlike the list lookup that falls back to an empty list.
            case 1:
                Pair<List<String>, String> pair = ((ComponentHelper) obj).getChoices();
                if (pair == null) {
                    str = null;
                } else {
                    str = pair.getSecond();
                }
                return str;
            // Each call builds a new component from new module instances and the application, so
            // repeated invocations give separate graphs.
            case 2:
                XeropanApplication xeropanApplication = (XeropanApplication) obj;
                int stability = XeropanApplication.stability;
                return new AppComponentImpl(new CoreModule(), new DataModule(), new ServiceModule(), new FeatureModule(), xeropanApplication);
            case 3:
                return SavedStateHandleSupport.getSavedStateHandlesVM((ViewModelStoreOwner) obj);
            // Any kind other than 0 through 3 lands here. The target must be a
            // SavedStateRegistryOwner, and a Recreator observer is added to its lifecycle.
            default:
                ((SavedStateRegistryOwner) obj).getLifecycle().addObserver(new Recreator((SavedStateRegistryOwner) obj));
                return Unit.INSTANCE;
        }
    }
}
