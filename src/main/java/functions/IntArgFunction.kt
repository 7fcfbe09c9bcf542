package functions

import androidx.lifecycle.viewmodel.CreationExtras
import app.lambdas.ViewModelTarget

/** View-model initializers for the factory builders, chosen by [kind]. */
class IntArgFunction<T>(private val kind: Int) : (CreationExtras) -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(extras: CreationExtras): T = when (kind) {
        else -> ViewModelTarget()
    } as T
}
