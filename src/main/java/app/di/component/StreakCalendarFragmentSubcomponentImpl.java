/*
 * Injects four values into a StreakCalendarFragment. The navigator, view model factory and event
 * bus come straight from the app component. The presenter comes from the module's static provide
 * method, fed the module, the fragment kept at construction and a presenter factory built once
 * from the context holder and user repository providers.
 */
package app.di.component;

import dagger.android.AndroidInjector;
import modules.StreakCalendarModule;
import modules.StreakCalendarModule_ProvidePresenterFactory;
import streakcalendar.StreakCalendarPresenterFactory;

import com.xeropan.student.feature.dashboard.learning.lesson.streak.calendar.StreakCalendarFragment;

public final class StreakCalendarFragmentSubcomponentImpl implements AndroidInjector<StreakCalendarFragment> {
  private final StreakCalendarFragmentSubcomponentImpl streakCalendarFragmentSubcomponentImpl = this;
  private final AppComponentImpl appComponentImpl;
  private final StreakCalendarModule streakCalendarModule;
  private final StreakCalendarFragment streakCalendarFragment;
  public final StreakCalendarPresenterFactory streakCalendarPresenterFactory;

  public StreakCalendarFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, StreakCalendarModule streakCalendarModule, StreakCalendarFragment streakCalendarFragment) {
    this.appComponentImpl = appComponentImpl;
    this.streakCalendarModule = streakCalendarModule;
    this.streakCalendarFragment = streakCalendarFragment;
    // Built in the constructor, so every inject call on this subcomponent shares it.
    streakCalendarPresenterFactory = new StreakCalendarPresenterFactory(appComponentImpl.applicationContextHolderProvider, appComponentImpl.userRepositoryProvider);
  }

  @Override
  public void inject(StreakCalendarFragment fragment) {
    fragment.navigator = appComponentImpl.getNavigator();
    fragment.viewModelFactory = appComponentImpl.viewModelFactoryProvider.get();
    fragment.eventBus = appComponentImpl.eventBusProvider.get();
    // The stored fragment is used here rather than the inject argument.
    fragment.presenter = StreakCalendarModule_ProvidePresenterFactory.providePresenter(streakCalendarModule, streakCalendarFragment, streakCalendarPresenterFactory);
  }
}
