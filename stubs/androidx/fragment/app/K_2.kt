// Stand-in for fragment's special-effects controller internals (obfuscated K_2): b_2 is a finished
// operation, c_2 an operation whose effects complete, State the final state applied to its view.
package androidx.fragment.app

import android.view.View
import android.view.ViewGroup

open class K_2 {
    val completed = ArrayList<b_2>()

    class b_2

    class State(@JvmField val visibility: Int) {
        fun applyState(view: View, container: ViewGroup) {
            view.visibility = visibility
        }
    }

    open class c_2(@JvmField val fragment: Fragment, @JvmField val finalState: State) {
        val completedEffects = ArrayList<androidx.fragment.app.b_2.g_2>()

        fun h(): Fragment = fragment

        fun g(): State = finalState

        fun e(effect: androidx.fragment.app.b_2.g_2) {
            completedEffects.add(effect)
        }
    }

    companion object {
        @JvmStatic
        fun a(controller: K_2, operation: b_2) {
            controller.completed.add(operation)
        }
    }
}
