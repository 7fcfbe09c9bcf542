/*
 * Checks that ProviderThunk with kind 3 over a SingletonSerializer yields that serializer's
 * descriptor: named by its serial name, of OBJECT kind, with no elements and with the serializer's
 * annotations.
 */
package app.storage

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import serializers.SingletonSerializer

@RunWith(RobolectricTestRunner::class)
class ProviderThunkTest {
    @Test
    fun unitDescriptorIsAnObjectWithTheSerializersAnnotations() {
        // Deprecated("old") only serves as an annotation instance to carry through.
        val annotations = listOf(Deprecated("old"))
        val descriptor = ProviderThunk(SingletonSerializer("kotlin.Unit", Unit, annotations), 3).invoke() as SerialDescriptor
        assertEquals("kotlin.Unit", descriptor.serialName)
        assertEquals(StructureKind.OBJECT, descriptor.kind)
        assertEquals(0, descriptor.elementsCount)
        assertEquals(annotations, descriptor.annotations)
    }
}
