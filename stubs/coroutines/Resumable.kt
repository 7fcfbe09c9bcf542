// Stand-ins for kotlinx.coroutines internals: a continuation resumed without dispatch on a given dispatcher.
package coroutines

interface Dispatcher

fun interface Resumable {
    fun resumeOn(dispatcher: Dispatcher, value: Unit)
}
