// Stand-in for kotlinx-serialization's ObjectSerializer (internal in the library): serializes one object instance.
package serializers

class SingletonSerializer(val serialName: String, val instance: Any, val annotations: List<Annotation> = emptyList())
