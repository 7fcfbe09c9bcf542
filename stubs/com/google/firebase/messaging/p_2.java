// Stand-in for a firebase-messaging internal (obfuscated p_2): c reads the token for a task.
package com.google.firebase.messaging;

import java.io.IOException;

public class p_2 {
    public final FirebaseMessaging messaging;

    public p_2(FirebaseMessaging messaging) {
        this.messaging = messaging;
    }

    public String c() throws IOException {
        return messaging.blockingGetToken();
    }
}
