/*
 * Injects a SingleChoiceFragment with two dependency bundles built at construction: a
 * SingleChoicePresenter and an ExerciseDependencies. The presenter bundle nests a
 * SingleChoiceUseCaseFactory that combines the module, an InstanceFactory over this fragment and a
 * new ExerciseUseCase. inject sets the fragment's android, fragment and view-model injectors, then
 * hands each bundle to its own module injector.
 */
package app.di.component;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;
import app.di.module.SingleChoiceFragmentExerciseInjector;
import app.di.module.SingleChoiceFragmentPresenterInjector;
import app.di.module.SingleChoiceModule;
import app.di.module.SingleChoiceUseCaseFactory;
import app.exercise.ExerciseDependencies;
import app.usecase.ExerciseUseCase;
import app.singlechoice.SingleChoicePresenter;

import com.xeropan.student.feature.dashboard.learning.exercise.single_choice.SingleChoiceFragment;

import dagger.android.AndroidInjector;

public final class SingleChoiceFragmentSubcomponentImpl implements AndroidInjector {
  private final SingleChoiceFragmentSubcomponentImpl singleChoiceFragmentSubcomponentImpl;

  private final AppComponentImpl appComponentImpl;

  private final SingleChoiceModule singleChoiceModule;

  private final SingleChoiceFragment singleChoiceFragment;

  public final SingleChoicePresenter presenterDependencies;

  public final ExerciseDependencies exerciseDependencies;

  /**
   * Fields are assigned before the bundles are built because the nested use-case factory reads
   * this.singleChoiceModule and this.appComponentImpl, and as blank finals they must already hold
   * values at that point.
   */
  public SingleChoiceFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
      SingleChoiceModule singleChoiceModule, SingleChoiceFragment instance) {
    this.singleChoiceFragmentSubcomponentImpl = this;
    this.appComponentImpl = appComponentImpl;
    this.singleChoiceModule = singleChoiceModule;
    this.singleChoiceFragment = instance;
    // InstanceFactory.create wraps the constructor's fragment so the use-case factory can obtain
    // it. The inner ExerciseUseCase takes four app-level providers and is created once per
    // subcomponent.
    this.presenterDependencies = new SingleChoicePresenter(appComponentImpl.applicationContextHolderProvider, appComponentImpl.userRepositoryProvider, appComponentImpl.errorHandlerProvider, appComponentImpl.coroutineContextProvider, new SingleChoiceUseCaseFactory(this.singleChoiceModule, InstanceFactory.create(instance), new ExerciseUseCase(this.appComponentImpl.applicationContextHolderProvider, this.appComponentImpl.userRepositoryProvider, this.appComponentImpl.exerciseUserRepositoryProvider, this.appComponentImpl.dispatcherProvider)), appComponentImpl.preferencesProvider, appComponentImpl.dispatcherProvider);
    // Takes the same fourteen providers, in the same order, as the match-the-pairs subcomponent,
    // but each subcomponent builds its own instance.
    this.exerciseDependencies = new ExerciseDependencies(appComponentImpl.applicationContextHolderProvider, appComponentImpl.userRepositoryProvider, appComponentImpl.repositoryModuleProvider, appComponentImpl.exerciseUserRepositoryProvider, appComponentImpl.sessionManagerProvider, appComponentImpl.preferencesProvider, appComponentImpl.apiBaseUrlProvider, appComponentImpl.apiKeyProvider, appComponentImpl.streamSourceProvider, appComponentImpl.apiServiceProvider, appComponentImpl.progressRepositoryProvider, appComponentImpl.audioPlayerProvider, appComponentImpl.speechRecognizerProvider, appComponentImpl.analyticsTrackerProvider);
  }

  @Override
  public void inject(Object instance) {
    // Fails with ClassCastException for any argument that is not a SingleChoiceFragment.
    SingleChoiceFragment fragment = (SingleChoiceFragment) instance;
    fragment.androidInjector = appComponentImpl.dispatchingAndroidInjector();
    fragment.fragmentInjector = appComponentImpl.fragmentInjectorProvider.get();
    fragment.viewModelFactory = appComponentImpl.viewModelFactoryProvider.get();
    // Presenter and progress handler come from separate bundles, but both receive the same module
    // and the fragment stored at construction rather than the cast argument.
    fragment.presenter = SingleChoiceFragmentPresenterInjector.injectMembers(singleChoiceModule, singleChoiceFragment,  presenterDependencies);
    fragment.progressExerciseDataHandler = SingleChoiceFragmentExerciseInjector.injectMembers(singleChoiceModule, singleChoiceFragment,  exerciseDependencies);
  }
}
