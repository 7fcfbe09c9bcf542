package app.di.component;

import dagger.internal.InstanceFactory;
import app.di.module.ExpressionItemImageLoaderFactory;
import app.di.module.ExpressionItemModule;
import app.di.module.ExpressionItemModule_ProvidePresenterFragmentFactory;
import app.di.module.ExpressionItemUseCaseFactory;
import app.expression.ExpressionItemPresenterDependencies;
import app.image.ImageLoader;
import app.usecase.ExerciseUseCase;

import com.xeropan.student.feature.dashboard.learning.expression.ExpressionItemFragment;

import dagger.android.AndroidInjector;

/**
 * This class is a subcomponent implementation of the {@link AndroidInjector} interface and
 * is responsible for injecting members into the {@link ExpressionItemFragment} class.
 */

public final class ExpressionItemFragmentSubcomponentImpl implements AndroidInjector {

    /**
     * Assigned by the field initializer, which runs before the constructor body.
     */
    private final ExpressionItemFragmentSubcomponentImpl expressionItemFragmentSubcomponentImpl = this;
    private final ExpressionItemFragment expressionItemFragment;
    private final ExpressionItemModule expressionItemModule;
    private final AppComponentImpl appComponentImpl;

    /**
     * Constructor for the ExpressionItemFragmentSubcomponentImpl class.
     * @param appComponentImpl is the application component implementation.
     * @param expressionItemModule is the expression item module.
     * @param expressionItemFragment is the expression item fragment.
     */

    public ExpressionItemFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, ExpressionItemModule expressionItemModule, ExpressionItemFragment expressionItemFragment){
        this.appComponentImpl = appComponentImpl;
        this.expressionItemModule = expressionItemModule;
        this.expressionItemFragment = expressionItemFragment;
        // initialize reads appComponentImpl and expressionItemModule. It must stay after those
        // assignments or it reads null fields.
        initialize(expressionItemFragment);
    }

    /**
     * Public and not final. It is null until initialize runs and is then reused by every inject
     * call.
     */
    public ExpressionItemPresenterDependencies presenterDependencies;

    /**
     * The instance parameter is the same fragment stored in expressionItemFragment.
     */
    private void initialize(final ExpressionItemFragment instance){
        // One instance factory is shared by both module providers
        dagger.internal.Factory<ExpressionItemFragment> fragmentInstanceFactory = InstanceFactory.create(instance);
        // Both module factories share one fragmentInstanceFactory and the same module. Each also
        // gets its own new ImageLoader or ExerciseUseCase, so these objects belong to this
        // subcomponent only.
        this.presenterDependencies = new ExpressionItemPresenterDependencies(
                this.appComponentImpl.applicationContextHolderProvider,
                this.appComponentImpl.userRepositoryProvider,
                new ExpressionItemImageLoaderFactory(this.expressionItemModule, fragmentInstanceFactory, new ImageLoader(this.appComponentImpl.applicationContextHolderProvider,this.appComponentImpl.userRepositoryProvider, this.appComponentImpl.resourceProviderProvider, this.appComponentImpl.dispatcherProvider)),
                new ExpressionItemUseCaseFactory(this.expressionItemModule, fragmentInstanceFactory, new ExerciseUseCase(this.appComponentImpl.applicationContextHolderProvider, this.appComponentImpl.userRepositoryProvider, this.appComponentImpl.exerciseUserRepositoryProvider, this.appComponentImpl.dispatcherProvider)),
                this.appComponentImpl.lessonRepository
                );
    }

    /** Injects members into a given instance.
     * @param instance The instance to inject members into.
     */

    @Override
    public void inject(Object instance){
        // Any argument that is not an ExpressionItemFragment throws ClassCastException before any
        // field is assigned.
        ExpressionItemFragment fragment = (ExpressionItemFragment) instance;
        fragment.androidInjector = appComponentImpl.dispatchingAndroidInjector();
        fragment.fragmentInjector = appComponentImpl.fragmentInjectorProvider.get();
        fragment.viewModelFactory = appComponentImpl.viewModelFactoryProvider.get();
        // The presenter is built from the fragment captured at construction; the instance argument
        // only receives the fields.
        fragment.presenter = ExpressionItemModule_ProvidePresenterFragmentFactory.injectMembers(expressionItemModule,expressionItemFragment, presenterDependencies);
    }
}
