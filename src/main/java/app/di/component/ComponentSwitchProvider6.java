/*
 * On each get call, creates one of seven objects selected by the id fixed at construction,
 * including Item and ComponentHelper alongside injector factories. Each is built from
 * AppComponentImpl.access of the stored component.
 */
package app.di.component;

import javax.inject.Provider;

// Creates the object picked by switchId; any id past the listed cases gets the last one.
public final class ComponentSwitchProvider6<T> implements Provider<T> {
  public final AppComponentImpl appComponentImpl;

  public final int switchId;

  public ComponentSwitchProvider6(AppComponentImpl appComponentImpl, int switchId) {
    this.switchId = switchId;
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public T get() {
    // A negative id or one above 5, such as -3 or 9, falls to default.
    switch (switchId) {
      case 0:
      return (T) new MainActivitySubcomponentFactory(AppComponentImpl.access(appComponentImpl));

      case 1:
      // The cast to T is unchecked, so a caller typed for another id fails only when it uses the
      // result.
      return (T) new Item(AppComponentImpl.access(appComponentImpl));

      case 2:
      return (T) new ExerciseResultFragmentSubcomponentBuilder(AppComponentImpl.access(appComponentImpl));

      case 3:
      return (T) new LeaderboardFragmentSubcomponentBuilder(AppComponentImpl.access(appComponentImpl));

      case 4:
      return (T) new ComponentHelper(AppComponentImpl.access(appComponentImpl));

      case 5:
      return (T) new FeedbackFragmentSubcomponentBuilder(AppComponentImpl.access(appComponentImpl));

      default:
      return (T) new SearchFragmentSubcomponentFactory(AppComponentImpl.access(appComponentImpl));
    }
  }
}
