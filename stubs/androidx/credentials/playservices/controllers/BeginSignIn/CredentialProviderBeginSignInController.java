// Stand-in for credentials-play-services' CredentialProviderBeginSignInController: k reads the request's callback.
package androidx.credentials.playservices.controllers.BeginSignIn;

import androidx.credentials.CredentialManagerCallback;

public class CredentialProviderBeginSignInController {
    public CredentialManagerCallback<Object, Object> callback;

    public CredentialManagerCallback<Object, Object> k() {
        return callback;
    }
}
