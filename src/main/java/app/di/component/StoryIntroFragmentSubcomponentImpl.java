/*
 * Sets five fields on a StoryIntroFragment. The constructor builds a presenter factory from the
 * preferences, context holder and user repository providers, plus an analytics factory from the
 * latter two. inject fills the navigator, view model factory and event bus from the app component.
 * It then sends each factory, with the stored module and fragment, through the module's provide
 * methods.
 */
package app.di.component;

import dagger.android.AndroidInjector;
import modules.StoryIntroModule;
import modules.StoryIntroModule_ProvideDependenciesFactory;
import modules.StoryIntroModule_ProvidePresenterFactory;
import storyanalytics.StoryIntroAnalyticsFactory;
import storyintro.StoryIntroPresenterFactory;

import com.xeropan.student.feature.onboarding.story_intro.StoryIntroFragment;

public final class StoryIntroFragmentSubcomponentImpl implements AndroidInjector<StoryIntroFragment> {
  private final StoryIntroFragmentSubcomponentImpl storyIntroFragmentSubcomponentImpl = this;
  private final AppComponentImpl appComponentImpl;
  private final StoryIntroModule storyIntroModule;
  private final StoryIntroFragment storyIntroFragment;
  public final StoryIntroPresenterFactory storyIntroPresenterFactory;
  public final StoryIntroAnalyticsFactory storyIntroAnalyticsFactory;

  public StoryIntroFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, StoryIntroModule storyIntroModule, StoryIntroFragment storyIntroFragment) {
    this.appComponentImpl = appComponentImpl;
    this.storyIntroModule = storyIntroModule;
    this.storyIntroFragment = storyIntroFragment;
    // Argument order matters: preferences comes before the context holder here.
    storyIntroPresenterFactory = new StoryIntroPresenterFactory(appComponentImpl.preferencesProvider, appComponentImpl.applicationContextHolderProvider, appComponentImpl.userRepositoryProvider);
    storyIntroAnalyticsFactory = new StoryIntroAnalyticsFactory(appComponentImpl.applicationContextHolderProvider, appComponentImpl.userRepositoryProvider);
  }

  @Override
  public void inject(StoryIntroFragment fragment) {
    fragment.navigator = appComponentImpl.getNavigator();
    fragment.viewModelFactory = appComponentImpl.viewModelFactoryProvider.get();
    fragment.eventBus = appComponentImpl.eventBusProvider.get();
    // Both provide calls pass the constructor's fragment, not the inject argument.
    fragment.presenter = StoryIntroModule_ProvidePresenterFactory.providePresenter(storyIntroModule, storyIntroFragment, storyIntroPresenterFactory);
    // The analytics factory, not an ExerciseDependencies, is what the module gets for the
    // dependencies field.
    fragment.dependencies = StoryIntroModule_ProvideDependenciesFactory.provideDependencies(storyIntroModule, storyIntroFragment, storyIntroAnalyticsFactory);
  }
}
