/*
 * Produces a FlashCardBottomSheetSubcomponentImpl for each bottom sheet fragment passed to create,
 * giving it the shared app component and a new FlashCardBottomSheetModule each time, so created
 * injectors never share a module instance.
 */
package app.di.component;

import dagger.android.AndroidInjector;
import modules.FlashCardBottomSheetModule;

import com.xeropan.student.feature.dashboard.learning.flash_card.bottomsheet.FlashCardBottomSheetFragment;

public final class FlashCardBottomSheetSubcomponentBuilder implements AndroidInjector.Factory<FlashCardBottomSheetFragment> {
  private final AppComponentImpl appComponentImpl;

  public FlashCardBottomSheetSubcomponentBuilder(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public AndroidInjector<FlashCardBottomSheetFragment> create(FlashCardBottomSheetFragment fragment) {
    return new FlashCardBottomSheetSubcomponentImpl(appComponentImpl, new FlashCardBottomSheetModule(), fragment);
  }
}
