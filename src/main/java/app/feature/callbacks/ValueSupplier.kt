/*
 * Supplies a value by kind; kinds above 1 build a view model factory with one ViewModelTarget
 * initializer.
 */
package app.feature.callbacks

class ValueSupplier(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> Za.d_2.k_2.a
        1 -> Za.d_2.e_2.a
        else -> viewmodel.ViewModelFactoryBuilder().apply {
            addInitializer(app.lambdas.ViewModelTarget::class, functions.IntArgFunction(4))
        }.build()
    }
}
