// Stand-in for credentials-play-services' CredentialProviderCreatePublicKeyCredentialController: j reads the request's callback.
package androidx.credentials.playservices.controllers.CreatePublicKeyCredential;

import androidx.credentials.CredentialManagerCallback;

public class CredentialProviderCreatePublicKeyCredentialController {
    public CredentialManagerCallback<Object, Object> callback;

    public static CredentialManagerCallback<Object, Object> j(CredentialProviderCreatePublicKeyCredentialController controller) {
        return controller.callback;
    }
}
