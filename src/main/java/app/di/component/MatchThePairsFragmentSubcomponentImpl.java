package app.di.component;

import javax.inject.Provider;
import app.di.module.MatchThePairsFragmentExerciseInjector;
import app.di.module.MatchThePairsFragmentPresenterInjector;
import app.di.module.MatchThePairsModule;
import app.exercise.ExerciseDependencies;
import app.matchpairs.MatchThePairsPresenter;

import com.xeropan.student.feature.dashboard.learning.exercise.match_the_pairs.MatchThePairsFragment;

import dagger.android.AndroidInjector;

/**
 * This class is used to provide dependencies to the {@link MatchThePairsFragment} class.
 *
 * This class implements the {@link AndroidInjector} interface, which is used to inject dependencies
 * into the {@link MatchThePairsFragment} class.
 */

public final class MatchThePairsFragmentSubcomponentImpl implements AndroidInjector {
    /**
     * Assigned by the field initializer, which runs before the constructor body.
     */
    private final MatchThePairsFragmentSubcomponentImpl matchThePairsFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final MatchThePairsModule matchThePairsModule;

    private final MatchThePairsFragment matchThePairsFragment;

    /**
     * Both bundles are built once in the constructor and reused by every inject call.
     */
    public final MatchThePairsPresenter presenterDependencies;

    public final ExerciseDependencies exerciseDependencies;

    /**
     * Constructor for the {@link MatchThePairsFragmentSubcomponentImpl} class.
     * @param appComponentImpl The application component implementation.
     * @param matchThePairsModule The match the pairs module.
     * @param instance The match the pairs fragment instance.
     */
    public MatchThePairsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, MatchThePairsModule matchThePairsModule, MatchThePairsFragment instance) {
        this.appComponentImpl = appComponentImpl;
        this.matchThePairsModule = matchThePairsModule;
        this.matchThePairsFragment = instance;
        // Unlike the single-choice presenter, this one gets no use case factory and no
        // preferences.
        this.presenterDependencies = new MatchThePairsPresenter(appComponentImpl.applicationContextHolderProvider, appComponentImpl.userRepositoryProvider, appComponentImpl.errorHandlerProvider, appComponentImpl.coroutineContextProvider, appComponentImpl.dispatcherProvider);
        // The Provider casts are checked at run time. If sessionManager, preferences or
        // analyticsTracker is not a Provider, construction throws ClassCastException.
        this.exerciseDependencies = new ExerciseDependencies(appComponentImpl.applicationContextHolderProvider, appComponentImpl.userRepositoryProvider, appComponentImpl.repositoryModuleProvider, appComponentImpl.exerciseUserRepositoryProvider, appComponentImpl.sessionManagerProvider, appComponentImpl.preferencesProvider, appComponentImpl.apiBaseUrlProvider, appComponentImpl.apiKeyProvider, appComponentImpl.streamSourceProvider, appComponentImpl.apiServiceProvider, appComponentImpl.progressRepositoryProvider, appComponentImpl.audioPlayerProvider, appComponentImpl.speechRecognizerProvider, appComponentImpl.analyticsTrackerProvider);
    }

    /**
     * Injects the {@link MatchThePairsFragment} instance with the necessary dependencies.
     * @param instance The match the pairs fragment instance.
     */
    @Override
    public void inject(Object instance) {
        // Any argument that is not a MatchThePairsFragment throws ClassCastException before any
        // field is assigned.
        MatchThePairsFragment fragment = (MatchThePairsFragment) instance;
        fragment.androidInjector = appComponentImpl.dispatchingAndroidInjector();
        fragment.fragmentInjector = appComponentImpl.fragmentInjectorProvider.get();
        fragment.viewModelFactory = appComponentImpl.viewModelFactoryProvider.get();
        fragment.presenter = MatchThePairsFragmentPresenterInjector.injectMembers(matchThePairsModule, matchThePairsFragment,  presenterDependencies);
        // Set after the presenter. Both use the module and fragment captured at construction, not
        // the instance argument.
        fragment.progressExerciseDataHandler = MatchThePairsFragmentExerciseInjector.injectMembers(matchThePairsModule, matchThePairsFragment,  exerciseDependencies);
    }
}
