// Stand-in for the unidentified back-stack entry type that the shrunk lambda navhost.NavHandler receives: its route.
package navstate;

public final class NavEntry {
    public final String route;

    public NavEntry(String route) {
        this.route = route;
    }
}
