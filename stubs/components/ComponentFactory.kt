// Stand-in for Firebase components: a factory builds a component from the container's dependencies.
package components

import javax.inject.Provider

interface ComponentContainer {
    fun <T> get(type: Class<T>): T
    fun <T> setOf(type: Class<T>): Set<T>
    fun <T> providerOf(type: Class<T>): Provider<T>
    fun getQualified(key: QualifiedKey<*>): Any?
}

fun interface ComponentFactory {
    fun create(container: ComponentContainer): Any?
}

class QualifiedKey<T>(@JvmField val qualifier: Class<*>, @JvmField val type: Class<T>)

typealias ComponentLookup = ComponentContainer
typealias DependencyContainer = ComponentContainer
typealias ComponentCreator = ComponentFactory
typealias ComponentKey = QualifiedKey<*>
