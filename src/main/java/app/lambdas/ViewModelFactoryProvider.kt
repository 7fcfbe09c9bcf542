package app.lambdas

import androidx.lifecycle.c0_2.c_2
import functions.IntArgFunction
import viewmodel.ViewModelFactoryBuilder

public object ViewModelFactoryProvider {
    @JvmStatic
    public val factory: c_2 = run {
        ViewModelFactoryBuilder().run {
            addInitializer(ViewModelTarget::class, IntArgFunction(2))
            build()
        }
    }
}
