/*
 * Acts as a two-argument callback for one of three fragments, chosen by mode. Mode 0 forwards a
 * clicked expression list item to the view model. Mode 1 may start an icon animation on a learn
 * item binding. Any other mode shows a purchase success dialog from the profile fragment. The
 * arguments are untyped, so each mode casts what it needs and a mismatch throws. Every path
 * returns Unit.
 */
package app.ui.callbacks2

import app.animation.AnimationConfig
import com.xeropan.student.R
import com.xeropan.student.architecture.base.BaseFragment
import com.xeropan.student.feature.dashboard.learn.LearnFragment
import com.xeropan.student.feature.dashboard.practice.expression_list.ExpressionListFragment
import com.xeropan.student.feature.dashboard.profile.ProfileFragment
import databinding.LearnItemBinding
import dialog.DialogContent
import expressionlist.ExpressionListItem
import app.feature.callbacks.DeferredAction
import learnitems.LearnItem

class BindingAction(
    private val fragment: BaseFragment,
    private val mode: Int
) : (Any?, Any?) -> Any {

    override fun invoke(p1: Any?, p2: Any?): Any {
        when (mode) {
            0 -> {
                val fragment = fragment as ExpressionListFragment
                p1 as ExpressionListItem
                fragment.viewModel.onItemClicked(p1)
            }
            1 -> {
                val fragment = fragment as LearnFragment
                val binding = p1 as LearnItemBinding
                val newState = p2 as LearnItem
                // Only a lesson item whose shouldAnimateIcon returns true is animated. Any other
                // LearnItem, or a lesson item that returns false, leaves the binding as it is.
                if (newState is LearnItem.LessonItem && newState.shouldAnimateIcon()) {
                    val tabsHelper = fragment.animationRunner
                    val tabLayout = binding.iconContainer
                    // The DeferredAction receives the fragment and the new state and is passed to
                    // AnimationConfig as onEnd.
                    val listener = DeferredAction(0, fragment, newState)
                    val variant = AnimationConfig(onEnd = listener)
                    tabsHelper.animateIn(tabLayout, variant)
                }
            }
            else -> {
                // This branch handles every mode other than 0 and 1, so those modes must be built
                // with a ProfileFragment.
                fragment as ProfileFragment
                fragment.viewModel.showDialog(
                    DialogContent(
                        title = fragment.getString(R.string.purchase_result_success_title),
                        description = fragment.getString(R.string.purchase_result_success_description)
                    )
                )
            }
        }
        return Unit
    }
}
