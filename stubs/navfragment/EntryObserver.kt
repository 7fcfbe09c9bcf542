// Stand-in for FragmentNavigator's fragment-view observer lambda (private there): marks its back-stack entry when the view is destroyed.
package navfragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.FragmentNavigator

class EntryObserver(@JvmField val navigator: FragmentNavigator, @JvmField val entry: NavBackStackEntry) : LifecycleEventObserver {
    var viewDestroyed = false

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) viewDestroyed = true
    }
}
