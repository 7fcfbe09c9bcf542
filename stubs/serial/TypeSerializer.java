// Stand-in for a shrunk serialization-library lambda (no public name) that describes a type's elements on a descriptor builder.
package serial;

import java.util.function.Consumer;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;

public final class TypeSerializer {
    private final Consumer<ClassSerialDescriptorBuilder> elements;

    public TypeSerializer(Consumer<ClassSerialDescriptorBuilder> elements) {
        this.elements = elements;
    }

    public static Object describe(TypeSerializer serializer, ClassSerialDescriptorBuilder builder) {
        serializer.elements.accept(builder);
        return kotlin.Unit.INSTANCE;
    }
}
