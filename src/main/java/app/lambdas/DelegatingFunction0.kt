/*
 * Runs a no-argument body chosen by kind on every invoke, casting target to the type that branch
 * expects, so a mismatched target and kind throws ClassCastException.
 */
package app.lambdas

import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import androidx.room.c_2
import sqlite.DatabaseHelper.InMemoryOpener
import support.DeferredValue

// Runs one of several bundled no-argument bodies, selected by kind.
internal class DelegatingFunction0(val target: Any, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> ComponentHelper.createValue(target as ComponentHelper)
        1 -> (target as NavHostFragment).navController
        2 -> DeferredValue.resolve(target as DeferredValue)
        3 -> c_2.c(target as c_2)
        4 -> (target as InMemoryOpener).open(":memory:")
        // Only a ViewGroup has its layout transition cleared; any other View is left unchanged,
        // and both cases return Unit.
        5 -> {
            (target as View).let { it as? ViewGroup }?.layoutTransition = null
            Unit
        }
        else -> (target as Array<Any?>).iterator()
    }
}
