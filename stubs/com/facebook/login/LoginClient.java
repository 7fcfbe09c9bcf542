// Stand-in for facebook-login's LoginClient (only facebook-core is in the build); d_2 is a listener marker.
package com.facebook.login;

public class LoginClient {
    public interface d_2 {
    }
}
