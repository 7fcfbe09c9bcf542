// Stand-in for AppsFlyer's AFLogger (SDK not in the build: no available version has the vendor's obfuscated names the code calls): a registers log sinks.
package com.appsflyer;

import com.appsflyer.internal.AFg1gSDK;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AFLogger {
    public static final List<AFg1gSDK> sinks = new ArrayList<>();

    public static void a(AFg1gSDK[] added) {
        sinks.addAll(Arrays.asList(added));
    }
}
