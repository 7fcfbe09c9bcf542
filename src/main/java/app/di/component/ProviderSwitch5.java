/*
 * Serves seven injector factories through one Provider. The providerId fixed at construction
 * selects the branch, and each get call constructs a fresh factory from
 * AppComponentImpl.getComponent on the held component.
 */
package app.di.component;

import javax.inject.Provider;

public final class ProviderSwitch5 implements Provider {
  public final AppComponentImpl appComponentImpl;

  public final int providerId;

  public ProviderSwitch5(AppComponentImpl appComponentImpl, int providerId) {
    this.providerId = providerId;
    this.appComponentImpl = appComponentImpl;
  }

  // Creates the injector factory selected by providerId.
  @Override
  public Object get() {
    // Cases cover 0 to 5 only. Id 6, and any unlisted value such as -1, returns a
    // FilterFragmentSubcomponentFactory.
    switch (providerId ) {
      case 0: return new ListActivitySubcomponentFactory(AppComponentImpl.getComponent(appComponentImpl));
      case 1: return new DetailFragmentSubcomponentFactory(AppComponentImpl.getComponent(appComponentImpl));
      case 2: return new EditFragmentSubcomponentFactory(AppComponentImpl.getComponent(appComponentImpl));
      case 3: return new HistoryFragmentSubcomponentFactory(AppComponentImpl.getComponent(appComponentImpl));
      case 4: return new ContactFragmentSubcomponentFactory(AppComponentImpl.getComponent(appComponentImpl));
      case 5: return new SearchFragmentSubcomponentFactory(AppComponentImpl.getComponent(appComponentImpl));
      default: return new FilterFragmentSubcomponentFactory(AppComponentImpl.getComponent(appComponentImpl));
    }
  }
}
