// Stand-in for firebase-messaging's client-event transformer (obfuscated t_2): a encodes an event.
package com.google.firebase.messaging;

import java.nio.charset.StandardCharsets;

public final class t_2 {
    public static byte[] a(Object event) {
        return String.valueOf(event).getBytes(StandardCharsets.UTF_8);
    }
}
