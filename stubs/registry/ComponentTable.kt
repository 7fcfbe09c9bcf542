// Stand-in for the deferred-ready body of Firebase's ComponentRuntime (a private lambda there): records the deferred providers that became ready.
package registry

import bridge.LazyProvider

class ComponentTable {
    val ready = ArrayList<LazyProvider>()

    companion object {
        @JvmStatic
        fun onDeferredReady(table: ComponentTable, provider: LazyProvider) {
            table.ready.add(provider)
        }
    }
}
