package app.di.component;

import app.di.module.ShopModule;

import com.xeropan.student.feature.billing.shop.ShopFragment;

import dagger.android.AndroidInjector;

/**
 * This class implements the factory design pattern and is responsible for creating
 * instances of the ShopFragmentSubcomponentImpl class.
 */

public final class ShopFragmentInjectorFactory implements AndroidInjector.Factory {
    /**
     * The same component goes to every ShopFragmentSubcomponentImpl, so all shop fragments read
     * the same application-wide fields.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * The constructor of the ShopFragmentInjectorFactory class, which takes an
     * instance of the AppComponentImpl class as a parameter.
     *
     * @param appComponentImpl the instance of the AppComponentImpl class
     */
    public ShopFragmentInjectorFactory(AppComponentImpl appComponentImpl) {
        // A null component is not caught here. It shows up as a NullPointerException only when
        // create builds a subcomponent.
        this.appComponentImpl = appComponentImpl;
    }

    /**
     * Creates an instance of the AndroidInjector class, which is responsible for
     * injecting the dependencies of the ShopFragment class.
     *
     * @param object the object to be injected
     * @return the instance of the AndroidInjector class
     */
    @Override
    public AndroidInjector create(Object object) {
        // Casting the object to a ShopFragment object
        ShopFragment shopFragment = (ShopFragment) object;

        // Returning a new instance of the ShopFragmentSubcomponentImpl class, passing
        // in the appComponentImpl, shopModule, and shopFragment as parameters
        return new ShopFragmentSubcomponentImpl(appComponentImpl, new ShopModule(), shopFragment);
    }
}
