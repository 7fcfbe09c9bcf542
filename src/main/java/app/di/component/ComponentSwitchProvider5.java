/*
 * Produces a new injector factory for one of seven fragments each time get runs, picked by the
 * final switchId. All branches receive the same app component through AppComponentImpl.access.
 */
package app.di.component;

import javax.inject.Provider;

// Creates the subcomponent factory picked by switchId; any id past the listed cases gets the last one.
public final class ComponentSwitchProvider5<T> implements Provider<T> {
  public final AppComponentImpl appComponentImpl;

  public final int switchId;

  public ComponentSwitchProvider5(AppComponentImpl appComponentImpl, int switchId) {
    this.switchId = switchId;
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public T get() {
    // Ids 0 to 5 map to their own branch; every other int, such as 6, 42 or -1, builds the default
    // type.
    switch (switchId) {
      case 0:
      // The unchecked cast defers any type mismatch to the caller.
      return (T) new WelcomeFragmentSubcomponentBuilder(AppComponentImpl.access(appComponentImpl));

      case 1:
      return (T) new LoginFragmentSubcomponentFactory(AppComponentImpl.access(appComponentImpl));

      case 2:
      return (T) new RegisterFragmentSubcomponentFactory(AppComponentImpl.access(appComponentImpl));

      case 3:
      return (T) new FamilyProductInfoFragmentSubcomponentBuilder(AppComponentImpl.access(appComponentImpl));

      case 4:
      return (T) new ProfileSettingsFragmentSubcomponentBuilder(AppComponentImpl.access(appComponentImpl));

      case 5:
      return (T) new TutorialFragmentSubcomponentFactory(AppComponentImpl.access(appComponentImpl));

      default:
      return (T) new OnboardingFragmentSubcomponentFactory(AppComponentImpl.access(appComponentImpl));
    }
  }
}
