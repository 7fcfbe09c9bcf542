// Stand-in for a service-locator scope: hands out the instance registered for a type.
package support

import kotlin.reflect.KClass

class ServiceScope(private val services: Map<KClass<*>, Any>) {
    fun get(type: KClass<*>): Any = services.getValue(type)
}
