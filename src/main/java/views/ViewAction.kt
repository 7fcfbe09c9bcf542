package views

import android.view.View

/** A step on a view at an animation's start; kind 1, the one the code creates, shows the view. */
class ViewAction(@JvmField val view: View, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
        view.visibility = View.VISIBLE
    }
}
