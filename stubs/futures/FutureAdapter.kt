// Stand-in for androidx.concurrent's CallbackToFutureAdapter: a completer sets a result once.
package futures

import java.util.concurrent.Executor

class FutureAdapter {
    fun interface Resolver {
        fun attachCompleter(completer: Completer): Any
    }

    class Completer {
        var value: Any? = null
        var error: Exception? = null
        var done = false
        private val cancelListeners = ArrayList<Pair<Runnable, Executor>>()

        fun addCancelListener(listener: Runnable, executor: Executor) {
            cancelListeners.add(listener to executor)
        }

        fun set(v: Any?) = finish { value = v }

        fun setException(e: Exception) = finish { error = e }

        fun cancel() = finish { cancelListeners.forEach { (r, e) -> e.execute(r) } }

        private fun finish(block: () -> Unit): Boolean {
            if (done) return false
            done = true
            block()
            return true
        }
    }
}
