package app.lambdas

import androidx.lifecycle.ViewModelProvider
import functions.IntArgFunction
import viewmodel.ViewModelFactoryBuilder

/**
 * Holds one factory, built when the object initializes, that registers an IntArgFunction(2)
 * initializer for ViewModelTarget.
 */
public object ViewModelFactoryProvider {
    @JvmStatic
    public val factory: ViewModelProvider.Factory = run {
        ViewModelFactoryBuilder().run {
            addInitializer(ViewModelTarget::class, IntArgFunction(2))
            build()
        }
    }
}
