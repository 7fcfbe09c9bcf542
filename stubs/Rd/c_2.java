// Stand-in for an unidentified shrunk library class: a lambda body, called through its static f, that returns its result.
package Rd;

import java.util.function.Function;

public final class c_2 {
    private final Function<Sd.a_2, Object> body;

    public c_2(Function<Sd.a_2, Object> body) {
        this.body = body;
    }

    public static Object f(c_2 lambda, Sd.a_2 argument) {
        return lambda.body.apply(argument);
    }
}
