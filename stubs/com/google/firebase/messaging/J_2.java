// Stand-in for firebase-messaging's package-private WakeLockHolder (obfuscated J_2): a completes a wakeful intent.
package com.google.firebase.messaging;

import android.content.Intent;

public final class J_2 {
    // No wake lock is taken here, so completing an intent releases nothing.
    public static void a(Intent intent) {
    }
}
