// Stand-in for a firebase-messaging internal (obfuscated B_2): a is its posted topic-sync body.
package com.google.firebase.messaging;

public class B_2 {
    public boolean synced;

    public static void a(B_2 sync) {
        sync.synced = true;
    }
}
