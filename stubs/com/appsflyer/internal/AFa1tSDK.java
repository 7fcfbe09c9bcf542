// Stand-in for an AppsFlyer internal (obfuscated by the vendor): the SDK's state holder.
package com.appsflyer.internal;

public class AFa1tSDK {
    public boolean enabled;
    public AFf1nSDK remoteConfig;
    public boolean started;

    public static void a(AFa1tSDK sdk, boolean enabled) {
        sdk.enabled = enabled;
    }

    public static void c(AFa1tSDK sdk, AFf1nSDK config) {
        sdk.remoteConfig = config;
    }

    public static void d(AFa1tSDK sdk) {
        sdk.started = true;
    }
}
