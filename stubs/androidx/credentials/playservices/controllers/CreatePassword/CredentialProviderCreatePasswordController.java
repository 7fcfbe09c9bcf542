// Stand-in for credentials-play-services' CredentialProviderCreatePasswordController: i reads the request's callback.
package androidx.credentials.playservices.controllers.CreatePassword;

import androidx.credentials.CredentialManagerCallback;

public class CredentialProviderCreatePasswordController {
    public CredentialManagerCallback<Object, Object> callback;

    public static CredentialManagerCallback<Object, Object> i(CredentialProviderCreatePasswordController controller) {
        return controller.callback;
    }
}
