/*
 * Sets five fields on an OddOneOutFragment. The constructor builds two objects once: a presenter
 * factory from five app providers and an ExerciseDependencies from fourteen. inject takes the
 * navigator, view model factory and event bus from the app component. It passes each built object,
 * with the stored module and fragment, through the module's static provide methods for the
 * presenter and dependencies.
 */
package app.di.component;

import dagger.android.AndroidInjector;
import app.exercise.ExerciseDependencies;
import modules.OddOneOutModule;
import modules.OddOneOutModule_ProvideDependenciesFactory;
import modules.OddOneOutModule_ProvidePresenterFactory;
import oddoneout.OddOneOutPresenterFactory;

import com.xeropan.student.feature.dashboard.learning.exercise.odd_one_out.OddOneOutFragment;

public final class OddOneOutFragmentSubcomponentImpl implements AndroidInjector<OddOneOutFragment> {
  private final OddOneOutFragmentSubcomponentImpl oddOneOutFragmentSubcomponentImpl = this;
  private final AppComponentImpl appComponentImpl;
  private final OddOneOutModule oddOneOutModule;
  private final OddOneOutFragment oddOneOutFragment;
  public final OddOneOutPresenterFactory oddOneOutPresenterFactory;
  public final ExerciseDependencies oddOneOutViewModelFactory;

  public OddOneOutFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, OddOneOutModule oddOneOutModule, OddOneOutFragment oddOneOutFragment) {
    this.appComponentImpl = appComponentImpl;
    this.oddOneOutModule = oddOneOutModule;
    this.oddOneOutFragment = oddOneOutFragment;
    // Unlike the fill-the-gap subcomponent, this one builds no loader or use case; the factory
    // takes only the context holder, user repository, error handler, coroutine context and
    // dispatcher providers.
    oddOneOutPresenterFactory = new OddOneOutPresenterFactory(appComponentImpl.applicationContextHolderProvider, appComponentImpl.userRepositoryProvider, appComponentImpl.errorHandlerProvider, appComponentImpl.coroutineContextProvider, appComponentImpl.dispatcherProvider);
    // Same fourteen providers in the same order as the fill-the-gap subcomponent, which builds its
    // own ExerciseDependencies.
    oddOneOutViewModelFactory = new ExerciseDependencies(appComponentImpl.applicationContextHolderProvider, appComponentImpl.userRepositoryProvider, appComponentImpl.repositoryModuleProvider, appComponentImpl.exerciseUserRepositoryProvider, appComponentImpl.sessionManagerProvider, appComponentImpl.preferencesProvider, appComponentImpl.apiBaseUrlProvider, appComponentImpl.apiKeyProvider, appComponentImpl.streamSourceProvider, appComponentImpl.apiServiceProvider, appComponentImpl.progressRepositoryProvider, appComponentImpl.audioPlayerProvider, appComponentImpl.speechRecognizerProvider, appComponentImpl.analyticsTrackerProvider);
  }

  @Override
  public void inject(OddOneOutFragment fragment) {
    fragment.navigator = appComponentImpl.getNavigator();
    fragment.viewModelFactory = appComponentImpl.viewModelFactoryProvider.get();
    fragment.eventBus = appComponentImpl.eventBusProvider.get();
    // Both provide calls get the constructor's fragment, not the inject argument.
    fragment.presenter = OddOneOutModule_ProvidePresenterFactory.providePresenter(oddOneOutModule, oddOneOutFragment, oddOneOutPresenterFactory);
    fragment.dependencies = OddOneOutModule_ProvideDependenciesFactory.provideDependencies(oddOneOutModule, oddOneOutFragment, oddOneOutViewModelFactory);
  }
}
