// Stand-in for the unidentified argument type of the shrunk lambda mb.c_2.
package r4;

public final class a_2 {
}
