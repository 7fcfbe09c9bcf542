// Stand-in for a firebase-messaging internal (obfuscated L_2); a_2 finishes a handled message.
package com.google.firebase.messaging;

public final class L_2 {
    public static final class a_2 {
        public boolean finished;

        public void b() {
            finished = true;
        }
    }
}
