// Stand-in for an AppsFlyer internal (obfuscated by the vendor): an ad-revenue record.
package com.appsflyer.internal;

public class AFd1mSDK {
    public String monetizationNetwork;

    public String getMonetizationNetwork() {
        return monetizationNetwork;
    }
}
