// Stand-in for an AppsFlyer internal (obfuscated by the vendor); AFa1ySDK is its configuration listener.
package com.appsflyer.internal;

public class AFd1vSDK {
    public interface AFa1ySDK {
        void onConfigurationChanged(boolean enabled);
    }
}
