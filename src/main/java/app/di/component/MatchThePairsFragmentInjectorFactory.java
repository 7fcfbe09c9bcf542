package app.di.component;

import app.di.module.MatchThePairsModule;

import com.xeropan.student.feature.dashboard.learning.exercise.match_the_pairs.MatchThePairsFragment;

import dagger.android.AndroidInjector;

/**
 * A factory class that creates MatchThePairsFragmentSubcomponentImpl objects
 * by injecting the necessary dependencies.
 *
 * The AndroidInjector interface is used to inject the dependencies into the
 * MatchThePairsFragmentSubcomponentImpl object.
 */

public final class MatchThePairsFragmentInjectorFactory implements AndroidInjector.Factory {
    /**
     * Every subcomponent created by this factory receives this same component.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * Constructor for the MatchThePairsFragmentInjectorFactory class.
     *
     * @param appComponentImpl The application component implementation that will be used to inject
     *                         dependencies into the MatchThePairsFragmentSubcomponentImpl object.
     */
    public MatchThePairsFragmentInjectorFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    /**
     * Each call creates a new MatchThePairsModule, so fragments never share module state. A wrong
     * argument type throws ClassCastException.
     */
    @Override
    public AndroidInjector create(Object instance) {
        // Cast the instance object to a MatchThePairsFragment object.
        MatchThePairsFragment matchThePairsFragment = (MatchThePairsFragment) instance;

        // Create a new instance of a MatchThePairsFragmentSubcomponentImpl object by
        // injecting the necessary dependencies.
        return new MatchThePairsFragmentSubcomponentImpl(appComponentImpl, new MatchThePairsModule(), matchThePairsFragment);
    }
}
