// Stand-in for kotlinx-serialization's merged builder lambdas; kind 5 gives a descriptor its serializer's annotations.
package core

import descriptors.Descriptor
import serializers.SingletonSerializer

class LambdaBlock(private val target: Any, private val kind: Int) : (Descriptor) -> Any? {
    override fun invoke(builder: Descriptor): Any? {
        if (kind == 5) builder.annotations = (target as SingletonSerializer).annotations
        return Unit
    }
}
