// Stand-in for the unidentified argument type of the shrunk lambda Rd.c_2.
package Sd;

public final class a_2 {
}
