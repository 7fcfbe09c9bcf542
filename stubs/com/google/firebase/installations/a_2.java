// Stand-in for a firebase-installations internal (obfuscated a_2): b is its posted id-refresh body.
package com.google.firebase.installations;

import java.util.UUID;

public class a_2 {
    public String id;

    public static void b(a_2 installation) {
        installation.id = UUID.randomUUID().toString();
    }
}
