// Stand-in for firebase-messaging's MessagingAnalytics (obfuscated q_2): b logs a received notification.
package com.google.firebase.messaging;

import android.content.Intent;
import android.util.Log;

public final class q_2 {
    public static void b(Intent intent) {
        Log.d("FirebaseMessaging", "Notification received: " + (intent == null ? null : intent.getExtras()));
    }
}
