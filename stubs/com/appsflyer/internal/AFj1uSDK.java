// Stand-in for an AppsFlyer internal (obfuscated by the vendor): a task bound to a Context.
package com.appsflyer.internal;

import android.content.Context;

public class AFj1uSDK {
    public Context context;

    public static void a(AFj1uSDK task, Context context) {
        task.context = context;
    }
}
