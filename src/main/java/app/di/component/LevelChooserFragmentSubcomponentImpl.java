package app.di.component;

import app.di.module.LevelChooserFragmentMembersInjector;
import app.rendato.LevelChooserPresenter;

import com.xeropan.student.feature.dashboard.level_chooser.LevelChooserFragment;

import dagger.android.AndroidInjector;

/**
 * This class is responsible for injecting the dependencies of the given
 * instance of the LevelChooserFragment object.
 */

public final class LevelChooserFragmentSubcomponentImpl implements AndroidInjector {

    // References to this subcomponent, the injected fragment and the application component
    private final LevelChooserFragmentSubcomponentImpl levelChooserFragmentSubcomponentImpl;
    private final LevelChooserFragment levelChooserFragment;
    private final AppComponentImpl appComponentImpl;
    /**
     * Built once in the constructor, so repeated inject calls share one LevelChooserPresenter.
     */
    public final LevelChooserPresenter presenterDependencies;

    /**
     * Constructor to initialize the LevelChooserFragmentSubcomponentImpl object with
     * the given instances of the AppComponentImpl and LevelChooserFragment objects.
     * @param appComponentImpl Implementation of the AppComponent interface.
     * @param levelChooserFragment An instance of the LevelChooserFragment object.
     */
    public LevelChooserFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, LevelChooserFragment levelChooserFragment) {
        this.levelChooserFragmentSubcomponentImpl = this;
        this.appComponentImpl = appComponentImpl;
        this.levelChooserFragment = levelChooserFragment;
        // Built eagerly from component providers, before any inject call is made.
        this.presenterDependencies = new LevelChooserPresenter(appComponentImpl.applicationContextHolderProvider, appComponentImpl.userRepositoryProvider, appComponentImpl.levelRepositoryProvider, appComponentImpl.apiServiceProvider, appComponentImpl.dispatcherProvider);
    }

    /**
     * Injects the dependencies into the given LevelChooserFragment.
     * @param instance An instance of the object to be injected.
     */
    @Override
    public void inject(Object instance) {
        // Any argument that is not a LevelChooserFragment throws ClassCastException before any
        // field is assigned.
        LevelChooserFragment fragment = (LevelChooserFragment) instance;
        // Fragment subcomponents set androidInjector; the activity subcomponents in this package
        // do not.
        fragment.androidInjector = appComponentImpl.dispatchingAndroidInjector();
        fragment.fragmentInjector = appComponentImpl.fragmentInjectorProvider.get();
        fragment.viewModelFactory = appComponentImpl.viewModelFactoryProvider.get();
        // The presenter is built from the fragment captured at construction; the instance argument
        // only receives the fields.
        fragment.presenter = LevelChooserFragmentMembersInjector.injectMembers(levelChooserFragment, presenterDependencies);
    }
}
