// Stand-in for WorkManager 2.9's content-URI trigger limit check (obfuscated E2.g_2), absent from the 2.8.1 in this build.
package E2;

import androidx.work.Configuration;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkDatabase;

public final class g_2 {
    // This build's WorkManager sets no limit on content-URI trigger workers, so nothing is refused.
    public static void a(WorkDatabase database, Configuration configuration, WorkContinuationImpl continuation) {
    }
}
