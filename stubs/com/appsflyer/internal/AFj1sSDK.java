// Stand-in for an AppsFlyer internal (obfuscated by the vendor): a task queue; e and f run a task on it.
package com.appsflyer.internal;

public class AFj1sSDK {
    public int executed;

    public static void e(AFj1sSDK queue, Runnable task) {
        queue.executed++;
        task.run();
    }

    public static void f(AFj1sSDK queue, Runnable task) {
        queue.executed++;
        task.run();
    }
}
