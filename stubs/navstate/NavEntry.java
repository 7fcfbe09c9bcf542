// Stand-in for the navigation library's back-stack entry that a shrunk lambda receives: its route.
package navstate;

public final class NavEntry {
    public final String route;

    public NavEntry(String route) {
        this.route = route;
    }
}
