/*
 * Injects a ShopActivity. Construction assembles one ShopActivityPresenterDependencies from five
 * providers plus the component's eventLoggerModule. inject then fills the activity's fragment
 * injector, view-model factory and presenter, the last produced by ShopActivityMembersInjector
 * from the construction-time activity and those dependencies.
 */
package app.di.component;

import app.di.module.ShopActivityMembersInjector;
import app.presentation.ShopActivityPresenterDependencies;

import com.xeropan.student.feature.billing.parent.ShopActivity;

import dagger.android.AndroidInjector;

public final class ShopActivitySubcomponentImpl implements AndroidInjector {
  private final ShopActivity shopActivity;

  private final ShopActivitySubcomponentImpl shopActivitySubcomponentImpl;

  private final AppComponentImpl appComponentImpl;

  public final ShopActivityPresenterDependencies presenterDependencies;

  public ShopActivitySubcomponentImpl(AppComponentImpl appComponentImpl, ShopActivity instance) {
    this.shopActivitySubcomponentImpl = this;
    this.appComponentImpl = appComponentImpl;
    this.shopActivity = instance;
    // Created once per subcomponent, so repeated inject calls reuse this dependency object instead
    // of rebuilding it.
    this.presenterDependencies = new ShopActivityPresenterDependencies(appComponentImpl.applicationContextHolderProvider, appComponentImpl.userRepositoryProvider, appComponentImpl.eventLoggerProvider, appComponentImpl.apiServiceProvider, appComponentImpl.eventBusProvider, appComponentImpl.eventLoggerModule);
  }

  @Override
  public void inject(Object instance) {
    // Throws ClassCastException for any argument that is not a ShopActivity.
    ShopActivity activity = (ShopActivity) instance;
    activity.fragmentInjector = appComponentImpl.fragmentInjectorProvider.get();
    activity.viewModelFactory = appComponentImpl.viewModelFactoryProvider.get();
    activity.presenter = ShopActivityMembersInjector.injectMembers(shopActivity,  presenterDependencies);
  }
}
