/*
 * Maps an id fixed at construction to one of seven injector factories and builds a new instance on
 * every get call, passing in the shared app component. Both fields are final, so one provider
 * always yields the same kind of object.
 */
package app.di.component;

import javax.inject.Provider;

// Creates the subcomponent factory picked by switchId; any id past the listed cases gets the last one.
public final class ComponentSwitchProvider1<T> implements Provider<T> {
  public final AppComponentImpl appComponentImpl;

  public final int switchId;

  public ComponentSwitchProvider1(AppComponentImpl appComponentImpl, int switchId) {
    this.switchId = switchId;
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public T get() {
    // Negative ids also fall to default, so -1, 6 and 99 all give the same type.
    switch (switchId) {
      case 0:
      // The cast to T is unchecked, so a mismatched T fails only where the caller uses the result.
      return (T) new SingleChoiceFragmentInjectorFactory(AppComponentImpl.access(appComponentImpl));

      case 1:
      return (T) new ReviewFragmentSubcomponentFactory(AppComponentImpl.access(appComponentImpl));

      case 2:
      return (T) new ProfileFragmentSubcomponentFactory(AppComponentImpl.access(appComponentImpl));

      case 3:
      return (T) new LessonFragmentSubcomponentBuilder(AppComponentImpl.access(appComponentImpl));

      case 4:
      return (T) new SettingsFragmentSubcomponentFactory(AppComponentImpl.access(appComponentImpl));

      case 5:
      return (T) new StreakCalendarFragmentSubcomponentBuilder(AppComponentImpl.access(appComponentImpl));

      default:
      return (T) new ExpressionListActivityInjectorFactory(AppComponentImpl.access(appComponentImpl));
    }
  }
}
