// Stand-in for a facebook-common internal (obfuscated a_2): u is its posted completion body.
package com.facebook.internal;

public class a_2 {
    public boolean completed;

    public static void u(a_2 call) {
        call.completed = true;
    }
}
