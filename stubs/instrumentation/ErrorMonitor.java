// Stand-in name for the Facebook SDK's error-report handler; it hands on to the served one.
package instrumentation;

import com.facebook.internal.instrument.errorreport.ErrorReportHandler;

public final class ErrorMonitor {
    public static void enable() {
        ErrorReportHandler.enable();
    }
}
