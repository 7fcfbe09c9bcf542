// Stand-in for kotlinx-serialization's serial descriptors, as an object serializer builds its own.
package descriptors

sealed class Kind {
    object ObjectKind : Kind()
}

class Descriptor(val serialName: String, val kind: Kind, val typeParameters: List<Descriptor>) {
    var annotations: List<Annotation> = emptyList()
}

object Descriptors {
    @JvmStatic
    fun build(serialName: String, kind: Kind, typeParameters: Array<Descriptor>, builder: (Descriptor) -> Any?): Descriptor =
        Descriptor(serialName, kind, typeParameters.toList()).also { builder(it) }
}
