// Stand-in for an unidentified shrunk library class: a lambda body, called through its static d, that returns its result.
package mb;

import java.util.function.Function;

public final class c_2 {
    private final Function<r4.a_2, Object> body;

    public c_2(Function<r4.a_2, Object> body) {
        this.body = body;
    }

    public static Object d(c_2 lambda, r4.a_2 argument) {
        return lambda.body.apply(argument);
    }
}
