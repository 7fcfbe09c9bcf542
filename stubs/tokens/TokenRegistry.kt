// Stand-in for firebase-messaging's TopicsSubscriber (package-private there): names wait until a token is there, then are registered.
package tokens

class Token(@JvmField val value: String)

class TokenRegistry {
    var token: Token? = null
    val pending = ArrayList<String?>()
    val registered = ArrayList<String?>()

    companion object {
        @JvmStatic
        fun runScheduled(registry: TokenRegistry) {
            if (registry.token == null) return
            // Moves names in memory only; TopicsSubscriber sends each topic operation to the
            // server first.
            registry.registered.addAll(registry.pending)
            registry.pending.clear()
        }

        @JvmStatic
        fun onToken(registry: TokenRegistry, token: Token) {
            registry.token = token
            runScheduled(registry)
        }

        @JvmStatic
        fun register(registry: TokenRegistry?, name: String?) {
            registry ?: return
            registry.pending.add(name)
            runScheduled(registry)
        }
    }
}
