package app.di.component;

import com.xeropan.student.feature.dashboard.level_chooser.RendaToFragment;

import dagger.android.AndroidInjector;

/**
 * This class implements the Factory pattern and creates a new instance of the RendaToFragmentSubcomponentImpl
 * whenever the create method is called.
 */
public final class RendaToFragmentInjectorFactory implements AndroidInjector.Factory {

    // The application component handed to every created subcomponent
    private final AppComponentImpl appComponentImpl;

    /**
     * Constructor to initialize the RendaToFragmentInjectorFactory object with
     * the given instance of the AppComponentImpl.
     * @param appComponentImpl Implementation of the AppComponent interface.
     */

    public RendaToFragmentInjectorFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    /**
     * Creates a new instance of the RendaToFragmentSubcomponentImpl object
     * using the given instance of the object.
     * @param instance An instance of the object.
     * @return A new instance of the RendaToFragmentSubcomponentImpl.
     */
    @Override
    public AndroidInjector create(Object instance) {
        // Anything but a RendaToFragment throws ClassCastException. Unlike several sibling
        // factories, no module is created here.
        RendaToFragment rendaToFragment = (RendaToFragment) instance;
        // Each call builds a new subcomponent, so every fragment gets its own presenter
        // dependencies.
        return new RendaToFragmentSubcomponentImpl(appComponentImpl, rendaToFragment);
    }
}
