// Stand-in for WorkManager 2.9's EnqueueRunnable internals (obfuscated E2.f_2); the 2.8.1 in this build keeps them private.
package E2;

import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.utils.EnqueueRunnable;

public final class f_2 {
    public static final String a = "EnqueueRunnable";

    // Adds the continuation's work to the database; true when it needs scheduling.
    public static boolean a(WorkContinuationImpl continuation) {
        return new EnqueueRunnable(continuation).addToDatabase();
    }
}
