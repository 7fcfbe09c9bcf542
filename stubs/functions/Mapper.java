// Stand-in for a library mapping function (Guava's Function shape).
package functions;

public interface Mapper {
    Object apply(Object input);
}
