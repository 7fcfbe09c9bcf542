/*
 * On each get call, returns a newly built injector factory chosen by the final switchId, each
 * given the app component through AppComponentImpl.access. No instance is kept, so two calls give
 * two distinct objects.
 */
package app.di.component;

import javax.inject.Provider;

// Creates the subcomponent factory picked by switchId; any id past the listed cases gets the last one.
public final class ComponentSwitchProvider2<T> implements Provider<T> {
  public final AppComponentImpl appComponentImpl;

  public final int switchId;

  public ComponentSwitchProvider2(AppComponentImpl appComponentImpl, int switchId) {
    this.switchId = switchId;
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public T get() {
    // Cases 0 to 5 are explicit; 6, any larger id and any negative id all reach default.
    switch (switchId) {
      case 0:
      // T is erased, so this cast checks nothing here; the caller must ask for the type its id
      // maps to.
      return (T) new OddOneOutFragmentSubcomponentBuilder(AppComponentImpl.access(appComponentImpl));

      case 1:
      return (T) new ChatbotFragmentSubcomponentBuilder(AppComponentImpl.access(appComponentImpl));

      case 2:
      return (T) new ExpressionItemFragmentInjectorFactory(AppComponentImpl.access(appComponentImpl));

      case 3:
      return (T) new ExpressionListFragmentInjectorFactory(AppComponentImpl.access(appComponentImpl));

      case 4:
      return (T) new CourseFragmentSubcomponentBuilder(AppComponentImpl.access(appComponentImpl));

      case 5:
      return (T) new HomeActivitySubcomponentFactory(AppComponentImpl.access(appComponentImpl));

      default:
      return (T) new SplashActivitySubcomponentFactory(AppComponentImpl.access(appComponentImpl));
    }
  }
}
