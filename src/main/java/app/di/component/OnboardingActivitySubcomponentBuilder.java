/*
 * Returns a new OnboardingActivitySubcomponentImpl for each activity passed to create, built from
 * the stored app component and that activity only, with no module created per call.
 */
package app.di.component;

import dagger.android.AndroidInjector;

import com.xeropan.student.feature.onboarding.OnboardingActivity;

public final class OnboardingActivitySubcomponentBuilder implements AndroidInjector.Factory<OnboardingActivity> {
  private final AppComponentImpl appComponentImpl;

  public OnboardingActivitySubcomponentBuilder(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public AndroidInjector<OnboardingActivity> create(OnboardingActivity activity) {
    return new OnboardingActivitySubcomponentImpl(appComponentImpl, activity);
  }
}
