/*
 * Selects one of seven injector factories by the id given at construction and creates it fresh on
 * each get, passing the value AppComponentImpl.access returns for the stored component.
 */
package app.di.component;

import javax.inject.Provider;

// Creates the subcomponent factory picked by switchId; any id past the listed cases gets the last one.
public final class ComponentSwitchProvider3<T> implements Provider<T> {
  public final AppComponentImpl appComponentImpl;

  public final int switchId;

  public ComponentSwitchProvider3(AppComponentImpl appComponentImpl, int switchId) {
    this.switchId = switchId;
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public T get() {
    // Only 0 through 5 have their own case; for example, switchId 7 and switchId -2 both build the
    // default type.
    switch (switchId) {
      case 0:
      // Unchecked cast: a wrong T shows up as a ClassCastException at the call site, not inside
      // get.
      return (T) new MatchThePairsFragmentInjectorFactory(AppComponentImpl.access(appComponentImpl));

      case 1:
      return (T) new RewardFragmentSubcomponentBuilder(AppComponentImpl.access(appComponentImpl));

      case 2:
      return (T) new FlashCardBottomSheetSubcomponentBuilder(AppComponentImpl.access(appComponentImpl));

      case 3:
      return (T) new ShopFragmentInjectorFactory(AppComponentImpl.access(appComponentImpl));

      case 4:
      return (T) new ResultFragmentSubcomponentFactory(AppComponentImpl.access(appComponentImpl));

      case 5:
      return (T) new StoryFragmentSubcomponentBuilder(AppComponentImpl.access(appComponentImpl));

      default:
      return (T) new QuizFragmentSubcomponentFactory(AppComponentImpl.access(appComponentImpl));
    }
  }
}
