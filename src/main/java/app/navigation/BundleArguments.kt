package app.navigation

import android.os.Bundle

object BundleArguments {
    /**
     * Whether [bundle] holds the argument [key] of [argsClass], read with that class's loader so the
     * app's own argument types unmarshal.
     */
    @JvmStatic
    fun contains(bundle: Bundle, name: String, argsClass: Class<*>, key: String): Boolean {
        bundle.classLoader = argsClass.classLoader
        return bundle.containsKey(key)
    }
}
