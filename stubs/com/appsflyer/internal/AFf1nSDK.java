// Stand-in for an AppsFlyer internal (obfuscated by the vendor): a remote-config result.
package com.appsflyer.internal;

public class AFf1nSDK {
}
