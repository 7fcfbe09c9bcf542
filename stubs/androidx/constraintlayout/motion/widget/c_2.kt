// Stand-in for a motion view-transition internal (obfuscated c_2): applies its end alpha to the views.
package androidx.constraintlayout.motion.widget

import android.view.View

class c_2(@JvmField val endAlpha: Float) {
    companion object {
        @JvmStatic
        fun a(transition: c_2?, views: Array<View?>?) {
            views?.forEach { it?.alpha = transition?.endAlpha ?: 1f }
        }
    }
}
