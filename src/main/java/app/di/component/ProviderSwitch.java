/*
 * Lets one Provider class stand for several factories. The int fixed at construction picks which
 * object get builds, and each is given the result of AppComponentImpl.getComponent on the held
 * component. Every get call constructs a new object; nothing is cached here.
 */
package app.di.component;

import javax.inject.Provider;

public final class ProviderSwitch implements Provider {
  public final AppComponentImpl appComponentImpl;

  public final int providerId;

  public ProviderSwitch(AppComponentImpl appComponentImpl, int providerId) {
    this.providerId = providerId;
    this.appComponentImpl = appComponentImpl;
  }

  // Creates the injector factory selected by providerId.
  @Override
  public Object get() {
    // Ids 0 to 6 have their own cases. Any other value, negatives included, falls to default, so
    // an id of 7 or 42 yields a SettingsFragmentSubcomponentFactory.
    switch (providerId ) {
      case 0: return new SplashActivitySubcomponentFactory(AppComponentImpl.getComponent(appComponentImpl));
      case 1: return new MemoryExerciseFragmentInjectorFactory(AppComponentImpl.getComponent(appComponentImpl));
      case 2: return new MainActivitySubcomponentFactory(AppComponentImpl.getComponent(appComponentImpl));
      case 3: return new OnboardingFragmentSubcomponentFactory(AppComponentImpl.getComponent(appComponentImpl));
      case 4: return new StoryIntroFragmentSubcomponentBuilder(AppComponentImpl.getComponent(appComponentImpl));
      case 5: return new FillTheGapFragmentSubcomponentBuilder(AppComponentImpl.getComponent(appComponentImpl));
      case 6: return new OnboardingActivitySubcomponentBuilder(AppComponentImpl.getComponent(appComponentImpl));
      default: return new SettingsFragmentSubcomponentFactory(AppComponentImpl.getComponent(appComponentImpl));
    }
  }
}
