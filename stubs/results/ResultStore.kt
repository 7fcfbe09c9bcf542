// Stand-in for an SDK's result cache: listeners are told each key that is handled.
package results

class ResultStore {
    val keys = ArrayList<String?>()
    val listeners = ArrayList<Listener>()

    fun interface Listener {
        fun onKey(key: String?)
    }

    companion object {
        @JvmStatic
        fun handleKey(key: String?, store: ResultStore?) {
            store ?: return
            store.keys.add(key)
            store.listeners.forEach { it.onKey(key) }
        }

        @JvmStatic
        fun notifyListener(store: ResultStore?, listener: Listener?) {
            if (store != null && listener != null) store.keys.forEach { listener.onKey(it) }
        }
    }
}
