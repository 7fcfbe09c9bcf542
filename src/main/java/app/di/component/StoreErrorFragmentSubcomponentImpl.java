/*
 * Injects a StoreErrorFragment with a navigator, view model factory, event bus and presenter. The
 * module arrives through the constructor instead of being made here. A StoreErrorViewModelFactory,
 * built once from the context holder and user repository providers, is passed with the stored
 * fragment to the module's static provide method for the presenter.
 */
package app.di.component;

import dagger.android.AndroidInjector;
import modules.StoreErrorModule;
import modules.StoreErrorModule_ProvidePresenterFactory;
import storeerror.StoreErrorViewModelFactory;

import com.xeropan.student.feature.billing.store_error.StoreErrorFragment;

public final class StoreErrorFragmentSubcomponentImpl implements AndroidInjector<StoreErrorFragment> {
  private final StoreErrorFragmentSubcomponentImpl storeErrorFragmentSubcomponentImpl = this;
  private final AppComponentImpl appComponentImpl;
  private final StoreErrorModule storeErrorModule;
  private final StoreErrorFragment storeErrorFragment;
  public final StoreErrorViewModelFactory storeErrorViewModelFactory;

  public StoreErrorFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, StoreErrorModule storeErrorModule, StoreErrorFragment storeErrorFragment) {
    this.appComponentImpl = appComponentImpl;
    this.storeErrorModule = storeErrorModule;
    this.storeErrorFragment = storeErrorFragment;
    // Created once, so repeated inject calls share this factory.
    storeErrorViewModelFactory = new StoreErrorViewModelFactory(appComponentImpl.applicationContextHolderProvider, appComponentImpl.userRepositoryProvider);
  }

  @Override
  public void inject(StoreErrorFragment fragment) {
    fragment.navigator = appComponentImpl.getNavigator();
    fragment.viewModelFactory = appComponentImpl.viewModelFactoryProvider.get();
    fragment.eventBus = appComponentImpl.eventBusProvider.get();
    // Uses storeErrorFragment from the constructor, not the fragment argument.
    fragment.presenter = StoreErrorModule_ProvidePresenterFactory.providePresenter(storeErrorModule, storeErrorFragment, storeErrorViewModelFactory);
  }
}
