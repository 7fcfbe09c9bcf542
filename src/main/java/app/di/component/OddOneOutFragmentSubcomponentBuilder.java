/*
 * Hands each OddOneOutFragment to a new OddOneOutFragmentSubcomponentImpl along with the shared
 * app component and a fresh OddOneOutModule, so no module instance is reused across created
 * injectors.
 */
package app.di.component;

import dagger.android.AndroidInjector;
import modules.OddOneOutModule;

import com.xeropan.student.feature.dashboard.learning.exercise.odd_one_out.OddOneOutFragment;

public final class OddOneOutFragmentSubcomponentBuilder implements AndroidInjector.Factory<OddOneOutFragment> {
  private final AppComponentImpl appComponentImpl;

  public OddOneOutFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public AndroidInjector<OddOneOutFragment> create(OddOneOutFragment fragment) {
    return new OddOneOutFragmentSubcomponentImpl(appComponentImpl, new OddOneOutModule(), fragment);
  }
}
