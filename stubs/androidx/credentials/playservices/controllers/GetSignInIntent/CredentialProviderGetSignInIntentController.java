// Stand-in for credentials-play-services' CredentialProviderGetSignInIntentController: l reads the request's callback.
package androidx.credentials.playservices.controllers.GetSignInIntent;

import androidx.credentials.CredentialManagerCallback;

public class CredentialProviderGetSignInIntentController {
    public CredentialManagerCallback<Object, Object> callback;

    public CredentialManagerCallback<Object, Object> l() {
        return callback;
    }
}
