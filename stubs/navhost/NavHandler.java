// Stand-in for a shrunk navigation-library lambda (no public name) that hands a back-stack entry to its handler.
package navhost;

import java.util.function.Consumer;
import navstate.NavEntry;

public final class NavHandler {
    private final Consumer<NavEntry> handler;

    public NavHandler(Consumer<NavEntry> handler) {
        this.handler = handler;
    }

    public static Object handle(NavHandler navHandler, NavEntry entry) {
        navHandler.handler.accept(entry);
        return kotlin.Unit.INSTANCE;
    }
}
