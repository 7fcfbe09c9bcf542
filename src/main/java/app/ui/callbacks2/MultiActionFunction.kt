/*
 * Binds one argument and a mode; on invoke it casts that argument and the call's argument to
 * whatever the mode needs. It then does one of these: measures whether the expression list can
 * scroll, launches view model work in an error processor scope, plays a fade-and-shrink animation,
 * or asks the streak widget to refresh. The secondary constructor fixes the mode at 3. Modes 1 and
 * 4 return what the called functions return. Every other mode returns Unit.
 */
package app.ui.callbacks2

import app.base.errors.ErrorProcessor
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.animation.DecelerateInterpolator as DecelerationInterpolator
import app.animation.ViewAnimators
import billing.RestorePurchaseViewModel
import com.xeropan.student.R
import com.xeropan.student.feature.dashboard.practice.expression_list.ExpressionListFragment
import home.HomeProgressTooltipViewModel
import streakwidget.StreakWidgetAction
import app.streak.widget.StreakWidgetViewModel

class MultiActionFunction(
    private val argument: Any,
    private val mode: Int
) : Function1<Any?, Any?> {

    constructor(view: View, animators: ViewAnimators) : this(view, 3)

    override fun invoke(p1: Any?): Any? {
        val arg = argument
        return when (mode) {
            0 -> {
                arg as ExpressionListFragment
                p1 as RecyclerView
                val scrollRange = p1.computeVerticalScrollRange()
                val viewHeight = p1.measuredHeight
                val layoutManager = p1.layoutManager as LinearLayoutManager
                // Measures the height of the last visible row, or 0 if it has no holder. That
                // height is subtracted from the view height. Example: range 1200, view height
                // 1000, last row 300 gives 1200 > 700, so the list is scrollable.
                val refreshHeight = p1.findViewHolderForLayoutPosition(layoutManager.findLastVisibleItemPosition())?.itemView?.measuredHeight ?: 0
                arg.viewModel.setScrollable(scrollRange > viewHeight - refreshHeight)
                arg.viewModel.onListLaidOut()
                Unit
            }
            1 -> Rd.c_2.f(arg as Rd.c_2, p1 as Sd.a_2)
            2 -> {
                arg as HomeProgressTooltipViewModel
                p1 as ErrorProcessor.Scope
                p1.launch("updateHomeProgressTooltipFlowShownUserSetting") {
                    arg.setHomeProgressTooltipFlowShown()
                }
                Unit
            }
            3 -> {
                arg as View
                p1 as AnimatorListenerAdapter
                // Cancels any running property animation on the view so it cannot fight the new
                // AnimatorSet.
                arg.animate()?.cancel()
                arg.context.apply {
                    AnimatorSet().apply {
                        val decelerateInterpolator = DecelerationInterpolator()
                        val alphaOut = ViewAnimators.alpha(arg, 1f, 0f).apply {
                            interpolator = decelerateInterpolator
                        }
                        val scaleXOut = ViewAnimators.scaleX(arg, 1f, 0.4f).apply {
                            interpolator = decelerateInterpolator
                        }
                        val scaleYOut = ViewAnimators.scaleY(arg, 1f, 0.4f).apply {
                            interpolator = decelerateInterpolator
                        }
                        playTogether(alphaOut, scaleXOut, scaleYOut)
                        addListener(p1)
                        // The duration comes from the longAnimTime integer resource, read through
                        // the view's context.
                        setDuration(resources.getInteger(R.integer.longAnimTime).toLong())
                    }.start()
                }
                Unit
            }
            4 -> mb.c_2.d(arg as mb.c_2, p1 as r4.a_2)
            5 -> {
                arg as RestorePurchaseViewModel
                p1 as ErrorProcessor.Scope
                // Uses two separate launches: the start notice is launched without a name, and the
                // restore is launched under the button-click name.
                p1.launch { arg.onRestoreStarted() }
                p1.launch("onRestorePurchaseButtonClicked") { arg.restorePurchases() }
                Unit
            }
            else -> {
                arg as StreakWidgetViewModel
                arg.actions.tryEmit(StreakWidgetAction.Refresh)
                Unit
            }
        }
    }
}
