// Stand-in for Firebase's OptionalProvider (package-private in firebase-components): a provider whose value may arrive later.
package bridge

import com.google.firebase.inject.Provider

class LazyProvider(@JvmField var value: Any? = null) : Provider<Any?> {
    override fun get(): Any? = value
}
