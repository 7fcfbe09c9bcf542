/*
 * Wires a FillTheGapFragment with seven values. The constructor wraps the fragment in an
 * InstanceFactory and builds loader and use case providers around it. It feeds both into the
 * presenter factory together with app-level providers, and separately builds an
 * ExerciseDependencies from fourteen app providers. inject then pulls shared objects from the app
 * component and routes the presenter and dependencies through the module's static provide methods.
 */
package app.di.component;

import dagger.internal.InstanceFactory;
import dagger.android.AndroidInjector;
import app.exercise.ExerciseDependencies;
import app.usecase.ExerciseUseCase;
import fillthegap.FillTheGapPresenterFactory;
import loader.ExerciseLoader;
import modules.FillTheGapLoaderProvider;
import modules.FillTheGapModule;
import modules.FillTheGapModule_ProvideDependenciesFactory;
import modules.FillTheGapModule_ProvidePresenterFactory;
import modules.FillTheGapUseCaseProvider;

import com.xeropan.student.feature.dashboard.learning.exercise.fill_the_gap.FillTheGapFragment;

public final class FillTheGapFragmentSubcomponentImpl implements AndroidInjector<FillTheGapFragment> {
  private final FillTheGapFragmentSubcomponentImpl fillTheGapFragmentSubcomponentImpl = this;
  private final AppComponentImpl appComponentImpl;
  private final FillTheGapModule fillTheGapModule;
  private final FillTheGapFragment fillTheGapFragment;
  public final FillTheGapPresenterFactory fillTheGapPresenterFactory;
  public final ExerciseDependencies fillTheGapViewModelFactory;

  public FillTheGapFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, FillTheGapModule fillTheGapModule, FillTheGapFragment fillTheGapFragment) {
    this.appComponentImpl = appComponentImpl;
    this.fillTheGapModule = fillTheGapModule;
    this.fillTheGapFragment = fillTheGapFragment;
    // InstanceFactory lets the existing fragment stand where a dagger Factory is needed; its get
    // returns this same instance each time.
    dagger.internal.Factory<FillTheGapFragment> fragmentInstanceFactory = InstanceFactory.create(fillTheGapFragment);
    // Kept as a local because only the presenter factory needs it; it must exist before that
    // factory is built.
    FillTheGapLoaderProvider fillTheGapLoaderProvider = new FillTheGapLoaderProvider(fillTheGapModule, fragmentInstanceFactory, new ExerciseLoader(appComponentImpl.applicationContextHolderProvider, appComponentImpl.userRepositoryProvider));
    // The use case gets four app providers, adding the exercise user repository and dispatcher to
    // the two the loader takes.
    FillTheGapUseCaseProvider fillTheGapUseCaseProvider = new FillTheGapUseCaseProvider(fillTheGapModule, fragmentInstanceFactory, new ExerciseUseCase(appComponentImpl.applicationContextHolderProvider, appComponentImpl.userRepositoryProvider, appComponentImpl.exerciseUserRepositoryProvider, appComponentImpl.dispatcherProvider));
    // Takes nine inputs, including both locals above, so it has to follow them.
    fillTheGapPresenterFactory = new FillTheGapPresenterFactory(appComponentImpl.applicationContextHolderProvider, appComponentImpl.userRepositoryProvider, appComponentImpl.exerciseTrackerProvider, appComponentImpl.errorHandlerProvider, appComponentImpl.coroutineContextProvider, fillTheGapLoaderProvider, fillTheGapUseCaseProvider, appComponentImpl.preferencesProvider, appComponentImpl.dispatcherProvider);
    // Built apart from the presenter chain and later handed to the module for the dependencies
    // field.
    fillTheGapViewModelFactory = new ExerciseDependencies(appComponentImpl.applicationContextHolderProvider, appComponentImpl.userRepositoryProvider, appComponentImpl.repositoryModuleProvider, appComponentImpl.exerciseUserRepositoryProvider, appComponentImpl.sessionManagerProvider, appComponentImpl.preferencesProvider, appComponentImpl.apiBaseUrlProvider, appComponentImpl.apiKeyProvider, appComponentImpl.streamSourceProvider, appComponentImpl.apiServiceProvider, appComponentImpl.progressRepositoryProvider, appComponentImpl.audioPlayerProvider, appComponentImpl.speechRecognizerProvider, appComponentImpl.analyticsTrackerProvider);
  }

  @Override
  public void inject(FillTheGapFragment fragment) {
    fragment.navigator = appComponentImpl.getNavigator();
    fragment.viewModelFactory = appComponentImpl.viewModelFactoryProvider.get();
    fragment.eventBus = appComponentImpl.eventBusProvider.get();
    // Both provide calls use the fragment kept by the constructor, not the inject argument.
    fragment.presenter = FillTheGapModule_ProvidePresenterFactory.providePresenter(fillTheGapModule, fillTheGapFragment, fillTheGapPresenterFactory);
    fragment.dependencies = FillTheGapModule_ProvideDependenciesFactory.provideDependencies(fillTheGapModule, fillTheGapFragment, fillTheGapViewModelFactory);
    // audioPlayer comes from a getter, while soundEffects comes from a provider read on every
    // inject call.
    fragment.audioPlayer = appComponentImpl.getAudioPlayer();
    fragment.soundEffects = appComponentImpl.soundEffectsProvider.get();
  }
}
