/*
 * Creates a new FillTheGapFragmentSubcomponentImpl for each fragment, handing it the shared app
 * component and a newly constructed FillTheGapModule, so every created injector owns its own
 * module.
 */
package app.di.component;

import dagger.android.AndroidInjector;
import modules.FillTheGapModule;

import com.xeropan.student.feature.dashboard.learning.exercise.fill_the_gap.FillTheGapFragment;

public final class FillTheGapFragmentSubcomponentBuilder implements AndroidInjector.Factory<FillTheGapFragment> {
  private final AppComponentImpl appComponentImpl;

  public FillTheGapFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public AndroidInjector<FillTheGapFragment> create(FillTheGapFragment fragment) {
    return new FillTheGapFragmentSubcomponentImpl(appComponentImpl, new FillTheGapModule(), fragment);
  }
}
