/*
 * Creates a SingleChoiceFragment injector on demand, pairing the held app component with a new
 * SingleChoiceModule on every create call.
 */
package app.di.component;

import app.di.module.SingleChoiceModule;

import com.xeropan.student.feature.dashboard.learning.exercise.single_choice.SingleChoiceFragment;

import dagger.android.AndroidInjector;

public final class SingleChoiceFragmentInjectorFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public SingleChoiceFragmentInjectorFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }
    @Override
    public AndroidInjector create(Object instance) {
        // A non-SingleChoiceFragment argument makes this cast throw ClassCastException before any
        // subcomponent is built.
        SingleChoiceFragment singleChoiceFragment = (SingleChoiceFragment) instance;
        return new SingleChoiceFragmentSubcomponentImpl(appComponentImpl,new SingleChoiceModule(), singleChoiceFragment);
    }
}
