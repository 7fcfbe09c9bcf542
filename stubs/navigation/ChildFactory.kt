// Stand-in for an unidentified navigation library's child factory (none in this build): builds a child screen from its configuration.
package navigation

class ChildConfig(@JvmField val key: String)

fun interface ChildFactory {
    fun create(config: ChildConfig): Any
}
