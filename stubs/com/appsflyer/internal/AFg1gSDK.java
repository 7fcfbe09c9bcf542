// Stand-in for an AppsFlyer internal (obfuscated by the vendor): a log sink.
package com.appsflyer.internal;

public class AFg1gSDK {
}
