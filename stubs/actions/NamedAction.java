// Stand-in for the SDK feature action a granted feature check starts: performing it loads the named class.
package actions;

public final class NamedAction {
    private final String name;

    public NamedAction(String name) {
        this.name = name;
    }

    public void perform() throws ClassNotFoundException {
        Class.forName(name);
    }
}
