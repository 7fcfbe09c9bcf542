// Stand-in for Firebase's Deferred.DeferredHandler: told once a deferred value is available.
package deferred

interface DeferredValue

fun interface DeferredHandler {
    fun onAvailable(value: DeferredValue)
}
