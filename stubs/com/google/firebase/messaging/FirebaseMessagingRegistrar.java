// Stand-in for firebase-messaging's FirebaseMessagingRegistrar: a is its component factory body.
package com.google.firebase.messaging;

public class FirebaseMessagingRegistrar {
    public static Object a(Object key, Object lookup) {
        return new FirebaseMessaging();
    }
}
