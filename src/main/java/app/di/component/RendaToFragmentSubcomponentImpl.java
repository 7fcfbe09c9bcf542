package app.di.component;

import app.di.module.RendaToFragmentMembersInjector;
import app.rendato.RendaToPresenter;

import com.xeropan.student.feature.dashboard.level_chooser.RendaToFragment;

import dagger.android.AndroidInjector;

/**
 * This class is responsible for injecting the dependencies of the given
 * instance of the RendaToFragment object.
 */

public final class RendaToFragmentSubcomponentImpl implements AndroidInjector {

    // References to this subcomponent, the injected fragment and the application component
    private final RendaToFragmentSubcomponentImpl rendaToFragmentSubcomponentImpl;
    private final RendaToFragment rendaToFragment;
    private final AppComponentImpl appComponentImpl;
    /**
     * Built once in the constructor, so repeated inject calls share one RendaToPresenter.
     */
    public final RendaToPresenter presenterDependencies;

    /**
     * Constructor to initialize the RendaToFragmentSubcomponentImpl object with
     * the given instances of the AppComponentImpl and RendaToFragment objects.
     * @param appComponentImpl Implementation of the AppComponent interface.
     * @param rendaToFragment An instance of the RendaToFragment object.
     */
    public RendaToFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, RendaToFragment rendaToFragment) {
        this.rendaToFragmentSubcomponentImpl = this;
        this.appComponentImpl = appComponentImpl;
        this.rendaToFragment = rendaToFragment;
        // Built eagerly from component providers, before any inject call is made.
        this.presenterDependencies = new RendaToPresenter(appComponentImpl.applicationContextHolderProvider, appComponentImpl.userRepositoryProvider, appComponentImpl.levelRepositoryProvider, appComponentImpl.apiServiceProvider, appComponentImpl.dispatcherProvider);
    }

    /**
     * Injects the dependencies into the given RendaToFragment.
     * @param instance An instance of the object to be injected.
     */
    @Override
    public void inject(Object instance) {
        // Any argument that is not a RendaToFragment throws ClassCastException before any
        // field is assigned.
        RendaToFragment fragment = (RendaToFragment) instance;
        // Fragment subcomponents set androidInjector; the activity subcomponents in this package
        // do not.
        fragment.androidInjector = appComponentImpl.dispatchingAndroidInjector();
        fragment.fragmentInjector = appComponentImpl.fragmentInjectorProvider.get();
        fragment.viewModelFactory = appComponentImpl.viewModelFactoryProvider.get();
        // The presenter is built from the fragment captured at construction; the instance argument
        // only receives the fields.
        fragment.presenter = RendaToFragmentMembersInjector.injectMembers(rendaToFragment, presenterDependencies);
    }
}
