/*
 * Routes one callback argument to one of eleven behaviours, picked by the kind fixed at
 * construction, and casts the captured receiver and the argument to the types that branch expects.
 * Most branches set up an ErrorProcessor.Scope: some register an error handler with onError, then
 * start a named job with launch. Others set observable state, build an EntryObserver, or map a
 * deeplink to a Boolean. A receiver or argument of the wrong type for its kind fails with
 * ClassCastException.
 */
package app.dispatch3

import androidx.navigation.fragment.FragmentNavigator

import app.base.errors.ErrorProcessor
import app.feature.callbacks.ContentSkeletonLoad

import com.xeropan.student.feature.billing.info.InfoType
import com.xeropan.student.feature.billing.shop.ShopFragment
import com.xeropan.student.feature.dashboard.learn.LearnViewModel
import com.xeropan.student.feature.deeplink.model.DeeplinkAction
import com.xeropan.student.feature.onboarding.OnboardingActivity

import selection.SelectionViewModel
import events.UiEvent
import login.LoginViewModel
import androidx.navigation.NavBackStackEntry
import navfragment.EntryObserver
import shop.RestorePurchase
import shop.ShopViewModel
import sqlitedb.Database
import streak.StreakViewModel
import support.DatabaseHook
import ui.ScreenModel

/** Runs one of several small callbacks, chosen by [kind], against [receiver]. */
class ActionDispatcher(
    val receiver: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Kinds 0 through 9 have their own branches, and any other value, negatives included, runs the
     * else branch. An unexpected kind therefore fails on the StreakViewModel cast, not on the kind
     * itself.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val viewModel = receiver as ValidationSheetViewModel
            (arg as ErrorProcessor.Scope).launch(
                "updateValidationSheetDraggingTooltipShownUserSetting",
                DraggingTooltipUpdate.Execute(viewModel, null)
            )
            // Returns Unit so the result is uniform. Only kinds 1, 4, 6 and 7 return a value their
            // branch produced.
            Unit
        }
        1 -> (receiver as ScreenModel.State.Action).invoke()
        2 -> {
            val viewModel = receiver as SelectionViewModel
            val event = arg as UiEvent.ValueChanged
            viewModel.selectionState.value = event.newValue
            Unit
        }
        3 -> {
            val viewModel = receiver as LearnViewModel
            val scope = arg as ErrorProcessor.Scope
            scope.group("learnFragmentGroup")
            scope.launch("getContentSkeleton", ContentSkeletonLoad.Execute(viewModel, null))
            Unit
        }
        4 -> {
            val navigator = receiver as FragmentNavigator
            val entry = arg as NavBackStackEntry
            EntryObserver(navigator, entry)
        }
        5 -> {
            val viewModel = receiver as ShopViewModel
            val scope = arg as ErrorProcessor.Scope
            // The error handler is registered before launch, so a failure of the restore job
            // reaches it. The login and streak branches use the same order.
            scope.onError(RestorePurchase.HandleError(viewModel, null))
            scope.launch("restorePurchase", RestorePurchase.Execute(viewModel, null))
            Unit
        }
        6 -> DatabaseHook.handle(receiver as DatabaseHook, arg as Database)
        7 -> {
            // Returns whether the deeplink was handled.
            val activity = receiver as OnboardingActivity
            val action = arg as DeeplinkAction
            var handled = true
            if (action is DeeplinkAction.DktRedirect) {
                activity.viewModel.onDktRedirect(action)
            } else if (action is DeeplinkAction.ScreenLink) {
                activity.viewModel.onScreenLink(action)
            } else if (action is DeeplinkAction.ContentLink) {
                activity.viewModel.onContentLink(action)
            } else if (action is DeeplinkAction.StatusCheck) {
                // Only the status check lets the view model decide the result: checkStatus()
                // returning false makes the whole call return false. The three link types always
                // report true.
                handled = activity.viewModel.checkStatus()
            } else {
                activity.viewModel.onUnsupportedAction()
                handled = false
            }
            handled
        }
        8 -> {
            val viewModel = receiver as LoginViewModel
            val scope = arg as ErrorProcessor.Scope
            scope.onError(LoginViewModel.LoginClick.HandleError(viewModel, null))
            scope.launch("onLoginButtonClicked", LoginViewModel.LoginClick.Execute(viewModel, null))
            Unit
        }
        9 -> {
            val fragment = receiver as ShopFragment
            val type = arg as InfoType
            // Other info types are ignored, and only a successful restore makes the view model
            // reload.
            if (type is InfoType.RestorePurchaseSuccess) {
                fragment.viewModel.reload()
            }
            Unit
        }
        else -> {
            val viewModel = receiver as StreakViewModel
            val scope = arg as ErrorProcessor.Scope
            scope.onError(StreakViewModel.HistoryLoad.HandleError(viewModel, null))
            scope.launch("getStreakHistory", StreakViewModel.HistoryLoad.Execute(viewModel, null))
            Unit
        }
    }
}
