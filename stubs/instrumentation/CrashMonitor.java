// Stand-in name for the Facebook SDK's crash handler; it hands on to the served one.
package instrumentation;

import com.facebook.internal.instrument.crashreport.CrashHandler;

public final class CrashMonitor {
    public static void enable() {
        CrashHandler.enable();
    }
}
