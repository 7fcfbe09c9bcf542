/*
 * Collects the expression list view model's action flow and turns each NavigationEvent into an
 * effect on the fragment. An event can swap the RecyclerView item animator, start the lesson or
 * shop activity, or navigate to the flash card bottom sheet. subscribeToActions stays suspended in
 * collect until the flow completes or the coroutine is cancelled. The when in emit covers every
 * NavigationEvent subtype.
 */
package app.ui.callbacks2

import com.xeropan.student.feature.billing.parent.ShopActivityStartDestination
import com.xeropan.student.feature.dashboard.practice.expression_list.ExpressionListFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import launcher.ActivityLauncher
import navigation.NavControllerUtils

suspend fun CoroutineScope.subscribeToActions(fragment: ExpressionListFragment) {
    fragment.viewModel.actions.collect(ActionCollector(fragment))
}

private class ActionCollector(
    private val fragment: ExpressionListFragment
) : FlowCollector<NavigationEvent> {

    override suspend fun emit(value: NavigationEvent) {
        when (value) {
            NavigationEvent.EnableItemAnimations -> {
                fragment.binding.expressionItems.itemAnimator = ExpressionItemAnimator()
            }
            NavigationEvent.DisableItemAnimations -> {
                // A null animator turns off item animation until an EnableItemAnimations event
                // installs a new ExpressionItemAnimator.
                fragment.binding.expressionItems.itemAnimator = null
            }
            is NavigationEvent.NavigateToLesson -> {
                ActivityLauncher.startLesson(
                    fragment.requireActivity(),
                    value.lessonArguments
                )
            }
            is NavigationEvent.NavigateToFlashCardBottomSheet -> {
                NavControllerUtils.navigateSafely(
                    androidx.navigation.fragment.NavHostFragment.findNavController(fragment),
                    OpenFlashCardBottomSheet(value.expression)
                )
            }
            is NavigationEvent.NavigateToSales -> {
                // Sales and NavigateToShop both start the shop activity and differ only in the
                // start destination they pass.
                ActivityLauncher.startShop(
                    fragment.requireActivity(),
                    ShopActivityStartDestination.Sales(value.salesMode)
                )
            }
            NavigationEvent.NavigateToShop -> {
                ActivityLauncher.startShop(
                    fragment.requireActivity(),
                    ShopActivityStartDestination.Shop
                )
            }
        }
    }
}
