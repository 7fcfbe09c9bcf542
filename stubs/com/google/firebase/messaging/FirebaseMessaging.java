// Stand-in for firebase-messaging's FirebaseMessaging (not served): the token comes from the installation id.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.UUID;

public class FirebaseMessaging {
    private String token;
    public int proxiedNotifications;

    // Blocking token read: the first call makes the token, later calls return the same one.
    public synchronized String i() {
        if (token == null) token = UUID.randomUUID().toString();
        return token;
    }

    // Token-deletion body: forgets the token and completes the task.
    public static void g(FirebaseMessaging messaging, TaskCompletionSource<?> completion) {
        synchronized (messaging) {
            messaging.token = null;
        }
        completion.setResult(null);
    }

    // Counts a notification that arrived through the proxy.
    public void q() {
        proxiedNotifications++;
    }
}
