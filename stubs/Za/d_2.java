// Stand-in for an unidentified shrunk class with two nested singletons, each reachable through its static field a.
package Za;

public final class d_2 {
    public static final class k_2 {
        public static final k_2 a = new k_2();
    }

    public static final class e_2 {
        public static final e_2 a = new e_2();
    }
}
