// Stand-in for an AppsFlyer internal (obfuscated by the vendor): the remote-config listener.
package com.appsflyer.internal;

public interface AFf1mSDK {
    void onRemoteConfigUpdateFinished(AFf1nSDK config);
}
