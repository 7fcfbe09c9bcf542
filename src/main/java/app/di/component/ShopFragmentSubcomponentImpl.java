/*
 * Wires a ShopFragment. The constructor assembles one ShopPresenter from app-level providers, the
 * billing client and two shop modules. inject later assigns androidInjector, fragmentInjector,
 * viewModelFactory and presenter on the fragment. The presenter is built by
 * ShopFragmentMembersInjector from the module, the fragment held since construction and the
 * prebuilt ShopPresenter.
 */
package app.di.component;

import app.di.module.ShopFragmentMembersInjector;
import app.di.module.ShopModule;
import app.shop.ShopPresenter;

import com.xeropan.student.feature.billing.shop.ShopFragment;

import dagger.android.AndroidInjector;

/**
 * @class ShopFragmentSubcomponentImpl
 * ShopFragmentSubcomponentImpl is a subcomponent of AppComponentImpl and is responsible for injecting
 * ShopFragment with the necessary dependencies.
 */
public final class ShopFragmentSubcomponentImpl implements AndroidInjector {

    private final ShopFragmentSubcomponentImpl shopFragmentSubcomponentImpl;
    private final ShopFragment shopFragment;
    private final ShopModule shopModule;
    private final AppComponentImpl appComponentImpl;
    /**
     * Public and final: built once in the constructor and handed to every inject call.
     */
    public final ShopPresenter presenterDependencies;

    /**
     * @constructor
     * @param appComponentImpl - AppComponentImpl
     * @param shopModule - ShopModule
     * @param shopFragment - ShopFragment
     */
    public ShopFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, ShopModule shopModule, ShopFragment shopFragment) {
        this.shopFragmentSubcomponentImpl = this;
        this.appComponentImpl = appComponentImpl;
        this.shopModule = shopModule;
        this.shopFragment = shopFragment;
        // The component's references are captured here, so later reassigning billingClient or the
        // shop modules on appComponentImpl does not change what this presenter holds.
        this.presenterDependencies = new ShopPresenter(appComponentImpl.applicationContextHolderProvider, appComponentImpl.userRepositoryProvider, appComponentImpl.billingClient, appComponentImpl.apiServiceProvider, appComponentImpl.shopBillingModule, appComponentImpl.shopAnalyticsModule, appComponentImpl.preferencesProvider);
    }

    /**
     * @method inject
     * Injects ShopFragment with the necessary dependencies
     * @param instance - Object
     */
    @Override
    public void inject(Object instance) {
        // Throws ClassCastException before any field is set if the argument is not a ShopFragment.
        ShopFragment fragment = (ShopFragment) instance;
        fragment.androidInjector = appComponentImpl.dispatchingAndroidInjector();
        fragment.fragmentInjector = appComponentImpl.fragmentInjectorProvider.get();
        fragment.viewModelFactory = appComponentImpl.viewModelFactoryProvider.get();
        // Passes shopFragment from construction, not the cast argument, so the presenter is tied
        // to the fragment this subcomponent was created for.
        fragment.presenter = ShopFragmentMembersInjector.injectMembers(shopModule, shopFragment, presenterDependencies);
    }
}
