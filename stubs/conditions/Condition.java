// Stand-in for a library condition check.
package conditions;

public final class Condition {
    public interface Check {
        boolean isSatisfied();
    }
}
