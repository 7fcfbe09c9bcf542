/*
 * Creates one StreakCalendarFragmentSubcomponentImpl per fragment passed to create, combining the
 * stored app component with a newly made StreakCalendarModule, so each returned injector holds its
 * own module instance.
 */
package app.di.component;

import dagger.android.AndroidInjector;
import modules.StreakCalendarModule;

import com.xeropan.student.feature.dashboard.learning.lesson.streak.calendar.StreakCalendarFragment;

public final class StreakCalendarFragmentSubcomponentBuilder implements AndroidInjector.Factory<StreakCalendarFragment> {
  private final AppComponentImpl appComponentImpl;

  public StreakCalendarFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public AndroidInjector<StreakCalendarFragment> create(StreakCalendarFragment fragment) {
    return new StreakCalendarFragmentSubcomponentImpl(appComponentImpl, new StreakCalendarModule(), fragment);
  }
}
