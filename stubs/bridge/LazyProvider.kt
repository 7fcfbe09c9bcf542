// Stand-in for Firebase's OptionalProvider: a provider whose value may arrive later.
package bridge

import deferred.DeferredValue

class LazyProvider(@JvmField var value: Any? = null) : DeferredValue
