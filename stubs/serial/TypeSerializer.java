// Stand-in for a shrunk serialization-library lambda that describes a type's elements on a descriptor builder.
package serial;

import java.util.function.Consumer;
import serialdesc.DescriptorBuilder;

public final class TypeSerializer {
    private final Consumer<DescriptorBuilder> elements;

    public TypeSerializer(Consumer<DescriptorBuilder> elements) {
        this.elements = elements;
    }

    public static Object describe(TypeSerializer serializer, DescriptorBuilder builder) {
        serializer.elements.accept(builder);
        return kotlin.Unit.INSTANCE;
    }
}
