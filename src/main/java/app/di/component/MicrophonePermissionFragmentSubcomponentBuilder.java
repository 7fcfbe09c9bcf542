/*
 * Creates a MicrophonePermissionFragmentSubcomponentImpl per fragment from the stored app
 * component and that fragment alone. Unlike builders that also construct a module, nothing else is
 * allocated per call here.
 */
package app.di.component;

import dagger.android.AndroidInjector;

import com.xeropan.student.feature.dashboard.learning.chatbot.microphone_permission.MicrophonePermissionFragment;

public final class MicrophonePermissionFragmentSubcomponentBuilder implements AndroidInjector.Factory<MicrophonePermissionFragment> {
  private final AppComponentImpl appComponentImpl;

  public MicrophonePermissionFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public AndroidInjector<MicrophonePermissionFragment> create(MicrophonePermissionFragment fragment) {
    return new MicrophonePermissionFragmentSubcomponentImpl(appComponentImpl, fragment);
  }
}
