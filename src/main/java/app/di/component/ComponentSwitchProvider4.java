/*
 * On each get call, builds one of seven objects chosen by the stored id, mixing a plain
 * HelpActionItem with injector builders. Every branch gets the app component through
 * AppComponentImpl.access.
 */
package app.di.component;

import javax.inject.Provider;

// Creates the object picked by switchId; any id past the listed cases gets the last one.
public final class ComponentSwitchProvider4<T> implements Provider<T> {
  public final AppComponentImpl appComponentImpl;

  public final int switchId;

  public ComponentSwitchProvider4(AppComponentImpl appComponentImpl, int switchId) {
    this.switchId = switchId;
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public T get() {
    // Any id outside 0 to 5, negative ones included, reaches default.
    switch (switchId) {
      case 0:
      // The result is cast unchecked to T, so callers must pair id 0 with a T that HelpActionItem
      // satisfies.
      return (T) new HelpActionItem(AppComponentImpl.access(appComponentImpl));

      case 1:
      return (T) new MicrophonePermissionFragmentSubcomponentBuilder(AppComponentImpl.access(appComponentImpl));

      case 2:
      return (T) new LevelChooserFragmentInjectorFactory(AppComponentImpl.access(appComponentImpl));

      case 3:
      return (T) new StoreErrorFragmentInjectorFactory(AppComponentImpl.access(appComponentImpl));

      case 4:
      return (T) new PaywallFragmentSubcomponentBuilder(AppComponentImpl.access(appComponentImpl));

      case 5:
      return (T) new StreakInfoFragmentSubcomponentBuilder(AppComponentImpl.access(appComponentImpl));

      default:
      return (T) new NotificationFragmentSubcomponentBuilder(AppComponentImpl.access(appComponentImpl));
    }
  }
}
