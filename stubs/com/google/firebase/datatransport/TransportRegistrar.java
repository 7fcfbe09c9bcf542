// Stand-in for firebase-datatransport's TransportRegistrar: c is its transport-factory component body.
package com.google.firebase.datatransport;

public class TransportRegistrar {
    public static Object c(Object container) {
        return new Object();
    }
}
