// Stand-in for a newer credentials-play-services controller (not in 1.3.0, under the package the code names): l reads the request's callback.
package androidx.credentials.playservices.controllers.GetRestoreCredential;

import androidx.credentials.CredentialManagerCallback;

public class CredentialProviderGetDigitalCredentialController {
    public CredentialManagerCallback<Object, Object> callback;

    public CredentialManagerCallback<Object, Object> l() {
        return callback;
    }
}
