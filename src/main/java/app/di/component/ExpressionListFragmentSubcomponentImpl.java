package app.di.component;

import app.di.module.ExpressionListFragmentMembersInjector;
import app.di.module.ExpressionListModule;
import app.ui.callbacks2.ExpressionListPresenter;

import com.xeropan.student.feature.dashboard.practice.expression_list.ExpressionListFragment;

import dagger.android.AndroidInjector;

/**
 * This class implements the {@link AndroidInjector} interface to inject the presenter dependencies
 * into the {@link ExpressionListFragment} at runtime.
 */

public final class ExpressionListFragmentSubcomponentImpl implements AndroidInjector {
  private final ExpressionListFragment expressionListFragment;

  private final ExpressionListFragmentSubcomponentImpl expressionListFragmentSubcomponentImpl;

  private final AppComponentImpl appComponentImpl;

  private final ExpressionListModule expressionListModule;

  /**
   * Public and not final. It is null until initialize runs in the constructor.
   */
  public ExpressionListPresenter presenterDependencies;

  /**
   * Reads only appComponentImpl, so the constructor must assign that field before calling this.
   */
  private void initialize(final ExpressionListFragment instance) {
    this.presenterDependencies = new ExpressionListPresenter(appComponentImpl.applicationContextHolderProvider, appComponentImpl.userRepositoryProvider, appComponentImpl.loggerProvider, appComponentImpl.resourceProviderProvider, appComponentImpl.streamSourceProvider, appComponentImpl.apiServiceProvider, appComponentImpl.dispatcherProvider);
  }

  /**
   * Constructs the subcomponent from the given {@link ExpressionListModule} and {@link ExpressionListFragment}.
   *
   * @param appComponentImpl      The application component.
   * @param expressionListModule  The expression list module.
   * @param instance              The expression list fragment.
   */
  public ExpressionListFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
      ExpressionListModule expressionListModule, ExpressionListFragment instance) {
    this.expressionListFragmentSubcomponentImpl = this;
    this.appComponentImpl = appComponentImpl;
    this.expressionListModule = expressionListModule;
    this.expressionListFragment = instance;
    // Must stay after the appComponentImpl assignment, which initialize reads.
    initialize(instance);
  }

  /**
   * Injects the dependencies into the given expression list fragment.
   *
   * @param instance The object to inject.
   */
  @Override
  public void inject(Object instance) {
    // Any argument that is not an ExpressionListFragment throws ClassCastException before any
    // field is assigned.
    ExpressionListFragment fragment = (ExpressionListFragment) instance;
    fragment.androidInjector = appComponentImpl.dispatchingAndroidInjector();
    fragment.fragmentInjector = appComponentImpl.fragmentInjectorProvider.get();
    fragment.viewModelFactory = appComponentImpl.viewModelFactoryProvider.get();
    // Uses the module and fragment captured at construction; the instance argument only receives
    // the fields.
    fragment.presenter = ExpressionListFragmentMembersInjector.injectMembers(expressionListModule,  expressionListFragment,  presenterDependencies);
    // Set last, after the presenter. Among these subcomponents, only this one assigns a tracker.
    fragment.tracker = appComponentImpl.trackerProvider.get();
  }
}
