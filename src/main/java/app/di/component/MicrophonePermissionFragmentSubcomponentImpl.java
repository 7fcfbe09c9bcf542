/*
 * Injects a MicrophonePermissionFragment. The constructor keeps the app component and fragment and
 * builds one presenter factory from the context holder and user repository providers; inject sets
 * the navigator, view model factory, event bus and presenter. No module object takes part: the
 * presenter comes from a static provide method given only the fragment and that factory.
 */
package app.di.component;

import dagger.android.AndroidInjector;
import microphone.MicrophonePermissionPresenterFactory;
import modules.MicrophonePermissionModule_ProvidePresenterFactory;

import com.xeropan.student.feature.dashboard.learning.chatbot.microphone_permission.MicrophonePermissionFragment;

public final class MicrophonePermissionFragmentSubcomponentImpl implements AndroidInjector<MicrophonePermissionFragment> {
  private final MicrophonePermissionFragmentSubcomponentImpl microphonePermissionFragmentSubcomponentImpl = this;
  private final AppComponentImpl appComponentImpl;
  private final MicrophonePermissionFragment microphonePermissionFragment;
  public final MicrophonePermissionPresenterFactory microphonePermissionPresenterFactory;

  public MicrophonePermissionFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, MicrophonePermissionFragment microphonePermissionFragment) {
    this.appComponentImpl = appComponentImpl;
    this.microphonePermissionFragment = microphonePermissionFragment;
    microphonePermissionPresenterFactory = new MicrophonePermissionPresenterFactory(appComponentImpl.applicationContextHolderProvider, appComponentImpl.userRepositoryProvider);
  }

  @Override
  public void inject(MicrophonePermissionFragment fragment) {
    fragment.navigator = appComponentImpl.getNavigator();
    // Provider values are fetched on each inject call.
    fragment.viewModelFactory = appComponentImpl.viewModelFactoryProvider.get();
    fragment.eventBus = appComponentImpl.eventBusProvider.get();
    // Uses the fragment stored at construction, not the inject argument.
    fragment.presenter = MicrophonePermissionModule_ProvidePresenterFactory.providePresenter(microphonePermissionFragment, microphonePermissionPresenterFactory);
  }
}
