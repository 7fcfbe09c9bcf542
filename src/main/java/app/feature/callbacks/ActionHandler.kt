/*
 * Dispatches a one-argument callback by kind, casting both target and argument to that kind's
 * types, so a mismatch throws. Kind 0 forwards a deeplink from LearnFragment to its view model and
 * returns whether it was accepted. Kinds 2 and 3 return true when a key is absent. The rest launch
 * named coroutines on an ErrorProcessor.Scope for a view model and return Unit.
 */
package app.feature.callbacks

import android.os.Bundle
import app.base.errors.ErrorProcessor
import app.streak.widget.StreakWidgetViewModel
import com.xeropan.student.feature.dashboard.learn.LearnFragment
import com.xeropan.student.feature.deeplink.model.DeeplinkAction

/**
 * target is cast anew on every call, so each instance must be built with a target that matches its
 * kind.
 */
class ActionHandler(val target: Any, private val kind: Int) : (Any) -> Any? {
    override fun invoke(action: Any): Any? = when (kind) {
        0 -> {
            val fragment = target as LearnFragment
            val action = action as DeeplinkAction
            // Only these five action types are forwarded and reported as handled; any other is
            // replaced by DeeplinkAction.None and reports false.
            if (action is DeeplinkAction.DktRedirect || action is DeeplinkAction.ScreenLink || action is DeeplinkAction.ContentLink || action is DeeplinkAction.LevelLink || action is DeeplinkAction.StatusCheck) {
                fragment.viewModel.handleDeeplink(action)
                true
            } else {
                fragment.viewModel.handleDeeplink(DeeplinkAction.None)
                false
            }
        }
        1 -> {
            val viewModel = target as com.xeropan.student.feature.dashboard.learn.LearnViewModel
            val action = action as ErrorProcessor.Scope
            // Only this branch names a group, and it does so before the launch.
            action.group("learnFragmentGroup")
            action.launch("updateUserLevel", updateUserLevelCoroutine(viewModel))
            Unit
        }
        2 -> {
            val bundleRef = target as kotlin.jvm.internal.Ref.ObjectRef<*>
            val key = action as String
            // The element is read when the handler is called, so a bundle put into the holder
            // after construction is seen; an element that is not a Bundle makes the cast throw.
            val bundle = bundleRef.element
            // A missing bundle counts as a missing key
            bundle == null || !(bundle as Bundle).containsKey(key)
        }
        3 -> {
            val keyHolder = target as M1.G_2
            val key = (action as String)
            // As in kind 2, true means absent: for example, a key found in keyHolder.j() gives
            // false.
            !keyHolder.j().contains(key)
        }
        4 -> {
            val viewModel = target as home.HomeProgressTooltipViewModel
            val action = action as ErrorProcessor.Scope
            action.launch("updateHomeComponentsTooltipFlowShownUserSetting", updateHomeComponentsTooltipFlowShownUserSettingCoroutine(viewModel))
            Unit
        }
        5 -> {
            val viewModel = target as billing.RestorePurchaseViewModel
            val action = action as ErrorProcessor.Scope
            // The restore coroutine is registered through onError, separately from the labelled click
            // handler.
            action.onError(restorePurchaseCoroutine(viewModel))
            action.launch("onRestorePurchaseButtonClicked", onRestorePurchaseButtonClickedCoroutine(viewModel))
            Unit
        }
        6 -> {
            val viewModel = target as billing.RestoreSubscriptionViewModel
            val action = action as ErrorProcessor.Scope
            // This follows the same order as kind 5 but with the subscription coroutines, and the
            // launch reuses the onRestorePurchaseButtonClicked label.
            action.onError(restoreSubscriptionCoroutine(viewModel))
            action.launch("onRestorePurchaseButtonClicked", onRestoreSubscriptionButtonClickedCoroutine(viewModel))
            Unit
        }
        7 -> {
            val viewModel = target as com.xeropan.student.feature.choice_dialog.ChoiceDialogViewModel
            val action = action as ErrorProcessor.Scope
            action.launch("pauseTimer", pauseTimerCoroutine(viewModel))
            Unit
        }
        else -> {
            // Every kind other than 0 through 7 lands here, including negative ones.
            val viewModel = target as StreakWidgetViewModel
            val action = action as ErrorProcessor.Scope
            action.launch("onSalesIntroShowed", onSalesIntroShowedCoroutine(viewModel))
            Unit
        }
    }
}
