/*
 * Fills four fields of a FamilyProductInfoFragment. The constructor stores the app component,
 * module and fragment, and builds one presenter factory from the context holder and user
 * repository providers. inject then takes the navigator, view model factory and event bus from the
 * app component and asks the module for the presenter.
 */
package app.di.component;

import dagger.android.AndroidInjector;
import familyinfo.FamilyProductInfoPresenterFactory;
import modules.FamilyProductInfoModule;
import modules.FamilyProductInfoModule_ProvidePresenterFactory;

import com.xeropan.student.feature.billing.family_product_info.FamilyProductInfoFragment;

public final class FamilyProductInfoFragmentSubcomponentImpl implements AndroidInjector<FamilyProductInfoFragment> {
  private final FamilyProductInfoFragmentSubcomponentImpl familyProductInfoFragmentSubcomponentImpl = this;
  private final AppComponentImpl appComponentImpl;
  private final FamilyProductInfoModule familyProductInfoModule;
  private final FamilyProductInfoFragment familyProductInfoFragment;
  public final FamilyProductInfoPresenterFactory familyProductInfoPresenterFactory;

  public FamilyProductInfoFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, FamilyProductInfoModule familyProductInfoModule, FamilyProductInfoFragment familyProductInfoFragment) {
    this.appComponentImpl = appComponentImpl;
    this.familyProductInfoModule = familyProductInfoModule;
    this.familyProductInfoFragment = familyProductInfoFragment;
    // Built once per subcomponent, so every inject call reuses this factory.
    familyProductInfoPresenterFactory = new FamilyProductInfoPresenterFactory(appComponentImpl.applicationContextHolderProvider, appComponentImpl.userRepositoryProvider);
  }

  @Override
  public void inject(FamilyProductInfoFragment fragment) {
    fragment.navigator = appComponentImpl.getNavigator();
    // viewModelFactory and eventBus are read from their providers on each inject call, not at
    // construction.
    fragment.viewModelFactory = appComponentImpl.viewModelFactoryProvider.get();
    fragment.eventBus = appComponentImpl.eventBusProvider.get();
    // The fragment passed here is the one stored at construction, not the inject argument.
    fragment.presenter = FamilyProductInfoModule_ProvidePresenterFactory.providePresenter(familyProductInfoModule, familyProductInfoFragment, familyProductInfoPresenterFactory);
  }
}
