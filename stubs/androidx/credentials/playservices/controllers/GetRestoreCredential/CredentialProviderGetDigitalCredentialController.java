// Stand-in for credentials-play-services' CredentialProviderGetDigitalCredentialController: l reads the request's callback.
package androidx.credentials.playservices.controllers.GetRestoreCredential;

import androidx.credentials.CredentialManagerCallback;

public class CredentialProviderGetDigitalCredentialController {
    public CredentialManagerCallback<Object, Object> callback;

    public CredentialManagerCallback<Object, Object> l() {
        return callback;
    }
}
