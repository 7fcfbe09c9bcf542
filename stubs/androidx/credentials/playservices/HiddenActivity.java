// Stand-in for credentials-play-services' HiddenActivity: a, b, c are its Play-services failure listeners.
package androidx.credentials.playservices;

import android.app.Activity;

public class HiddenActivity extends Activity {
    public static int c;
    public Exception failure;

    private static void fail(HiddenActivity activity, Exception e) {
        activity.failure = e;
        activity.setResult(RESULT_CANCELED);
        activity.finish();
    }

    public static void a(HiddenActivity activity, Exception e) {
        fail(activity, e);
    }

    public static void b(HiddenActivity activity, Exception e) {
        fail(activity, e);
    }

    public static void c(HiddenActivity activity, Exception e) {
        fail(activity, e);
    }
}
