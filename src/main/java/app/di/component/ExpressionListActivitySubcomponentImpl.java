/*
 * Injects an ExpressionListActivity. The constructor builds one ExpressionListActivityPresenter
 * from two app-level providers. inject later fills the activity's fragment injector, view-model
 * factory and presenter. Because the presenter dependencies are ready once the constructor
 * returns, inject only reads them and never rebuilds them.
 */
package app.di.component;

import app.di.module.ExpressionListActivityMembersInjector;
import app.expressionlist.ExpressionListActivityPresenter;

import com.xeropan.student.feature.dashboard.practice.expression_list.parent.ExpressionListActivity;

import dagger.android.AndroidInjector;

public final class ExpressionListActivitySubcomponentImpl implements AndroidInjector {
  private final ExpressionListActivity expressionListActivity;

  private final ExpressionListActivitySubcomponentImpl expressionListActivitySubcomponentImpl;

  private final AppComponentImpl appComponentImpl;

  public final ExpressionListActivityPresenter presenterDependencies;

  public ExpressionListActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
      ExpressionListActivity instance) {
    this.expressionListActivitySubcomponentImpl = this;
    this.appComponentImpl = appComponentImpl;
    this.expressionListActivity = instance;
    // Built once in the constructor, so every inject call on this instance passes the same
    // presenterDependencies object.
    this.presenterDependencies = new ExpressionListActivityPresenter(appComponentImpl.applicationContextHolderProvider, appComponentImpl.userRepositoryProvider);
  }

  @Override
  public void inject(Object instance) {
    ExpressionListActivity activity = (ExpressionListActivity) instance;
    activity.fragmentInjector = appComponentImpl.fragmentInjectorProvider.get();
    activity.viewModelFactory = appComponentImpl.viewModelFactoryProvider.get();
    // Passes the activity stored at construction, not the cast argument, together with the shared
    // dependencies to the members injector.
    activity.presenter = ExpressionListActivityMembersInjector.injectMembers(expressionListActivity,  presenterDependencies);
  }
}
