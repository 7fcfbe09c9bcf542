package app.di.component;

import modules.StoreErrorModule;

import com.xeropan.student.feature.billing.store_error.StoreErrorFragment;

import dagger.android.AndroidInjector;

/**
 * A factory for creating instances of the StoreErrorFragmentSubcomponentImpl class
 */

public final class StoreErrorFragmentInjectorFactory implements AndroidInjector.Factory {
    /**
     * Every subcomponent created by this factory receives this same component.
     */
    private final AppComponentImpl appComponentImpl;

    public StoreErrorFragmentInjectorFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    /**
     * Creates a new instance of the StoreErrorFragmentSubcomponentImpl class
     * @param instance the store error fragment instance
     * @return the subcomponent implementation
     */
    @Override
    public AndroidInjector create(Object instance) {
        // Any argument that is not a StoreErrorFragment throws ClassCastException. Each call gets
        // a new StoreErrorModule.
        StoreErrorFragment storeErrorFragment = (StoreErrorFragment) instance;
        return new StoreErrorFragmentSubcomponentImpl(appComponentImpl, new StoreErrorModule(), storeErrorFragment);
    }
}
