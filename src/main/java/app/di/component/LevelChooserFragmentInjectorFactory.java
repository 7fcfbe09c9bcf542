package app.di.component;

import com.xeropan.student.feature.dashboard.level_chooser.LevelChooserFragment;

import dagger.android.AndroidInjector;

/**
 * This class implements the Factory pattern and creates a new instance of the LevelChooserFragmentSubcomponentImpl
 * whenever the create method is called.
 */
public final class LevelChooserFragmentInjectorFactory implements AndroidInjector.Factory {

    // The application component handed to every created subcomponent
    private final AppComponentImpl appComponentImpl;

    /**
     * Constructor to initialize the LevelChooserFragmentInjectorFactory object with
     * the given instance of the AppComponentImpl.
     * @param appComponentImpl Implementation of the AppComponent interface.
     */

    public LevelChooserFragmentInjectorFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    /**
     * Creates a new instance of the LevelChooserFragmentSubcomponentImpl object
     * using the given instance of the object.
     * @param instance An instance of the object.
     * @return A new instance of the LevelChooserFragmentSubcomponentImpl.
     */
    @Override
    public AndroidInjector create(Object instance) {
        // Anything but a LevelChooserFragment throws ClassCastException. Unlike several sibling
        // factories, no module is created here.
        LevelChooserFragment levelChooserFragment = (LevelChooserFragment) instance;
        // Each call builds a new subcomponent, so every fragment gets its own presenter
        // dependencies.
        return new LevelChooserFragmentSubcomponentImpl(appComponentImpl, levelChooserFragment);
    }
}
