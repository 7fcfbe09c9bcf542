// Stand-in for androidx.core's ActivityRecreator (package-private there), whose workaround is only for API levels below 28.
package compat;

import android.app.Activity;

public final class ActivityRecreator {
    // The workaround is not needed here, so the caller falls back to Activity.recreate().
    public static boolean recreate(Activity activity) {
        return false;
    }
}
