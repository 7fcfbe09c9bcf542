/*
 * Makes a new StreakInfoFragmentSubcomponentImpl for each StreakInfoFragment given to create,
 * pairing the shared app component with a fresh StreakInfoModule, so no module is shared between
 * returned injectors.
 */
package app.di.component;

import dagger.android.AndroidInjector;
import modules.StreakInfoModule;

import com.xeropan.student.feature.dashboard.learning.lesson.streak.info.StreakInfoFragment;

public final class StreakInfoFragmentSubcomponentBuilder implements AndroidInjector.Factory<StreakInfoFragment> {
  private final AppComponentImpl appComponentImpl;

  public StreakInfoFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public AndroidInjector<StreakInfoFragment> create(StreakInfoFragment fragment) {
    return new StreakInfoFragmentSubcomponentImpl(appComponentImpl, new StreakInfoModule(), fragment);
  }
}
