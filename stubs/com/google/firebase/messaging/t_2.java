// Stand-in for firebase-messaging's client-event transformer (obfuscated t_2, a method reference there): a encodes an event.
package com.google.firebase.messaging;

import com.google.firebase.messaging.reporting.MessagingClientEventExtension;

public final class t_2 {
    public static byte[] a(MessagingClientEventExtension event) {
        return event.toByteArray();
    }
}
