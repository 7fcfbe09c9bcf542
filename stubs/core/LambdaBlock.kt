// Stand-in for kotlinx-serialization's merged builder lambdas (no public name); kind 5 gives a descriptor its serializer's annotations.
package core

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import serializers.SingletonSerializer

class LambdaBlock(private val target: Any, private val kind: Int) : (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        if (kind == 5) builder.annotations = (target as SingletonSerializer).annotations
    }
}
