// Stand-in for a firebase-messaging internal (obfuscated k_2): a handles a delivered intent.
package com.google.firebase.messaging;

import android.content.Intent;

public class k_2 {
    public Intent last;

    public void a(Intent intent) {
        last = intent;
    }
}
