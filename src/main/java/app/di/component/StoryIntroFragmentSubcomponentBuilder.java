/*
 * Builds a StoryIntroFragmentSubcomponentImpl for each StoryIntroFragment given to create, with
 * the shared app component and a fresh StoryIntroModule, so every injector it returns has its own
 * module.
 */
package app.di.component;

import dagger.android.AndroidInjector;
import modules.StoryIntroModule;

import com.xeropan.student.feature.onboarding.story_intro.StoryIntroFragment;

public final class StoryIntroFragmentSubcomponentBuilder implements AndroidInjector.Factory<StoryIntroFragment> {
  private final AppComponentImpl appComponentImpl;

  public StoryIntroFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public AndroidInjector<StoryIntroFragment> create(StoryIntroFragment fragment) {
    return new StoryIntroFragmentSubcomponentImpl(appComponentImpl, new StoryIntroModule(), fragment);
  }
}
