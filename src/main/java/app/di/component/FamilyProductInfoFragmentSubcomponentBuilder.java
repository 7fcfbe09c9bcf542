/*
 * Turns each FamilyProductInfoFragment it is given into a new
 * FamilyProductInfoFragmentSubcomponentImpl, pairing the shared app component with a fresh
 * FamilyProductInfoModule per call, so no two injectors share a module instance.
 */
package app.di.component;

import dagger.android.AndroidInjector;
import modules.FamilyProductInfoModule;

import com.xeropan.student.feature.billing.family_product_info.FamilyProductInfoFragment;

public final class FamilyProductInfoFragmentSubcomponentBuilder implements AndroidInjector.Factory<FamilyProductInfoFragment> {
  private final AppComponentImpl appComponentImpl;

  public FamilyProductInfoFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public AndroidInjector<FamilyProductInfoFragment> create(FamilyProductInfoFragment fragment) {
    return new FamilyProductInfoFragmentSubcomponentImpl(appComponentImpl, new FamilyProductInfoModule(), fragment);
  }
}
