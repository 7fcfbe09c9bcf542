package app.feature.callbacks

import android.os.Bundle
import app.base.errors.k_2
import app.streak.widget.StreakWidgetViewModel
import com.xeropan.student.feature.dashboard.learn.LearnFragment
import com.xeropan.student.feature.deeplink.model.DeeplinkAction

/**
 * Kind selects the branch and fixes the expected types of target and action, so a mismatched pair
 * throws ClassCastException.
 */
class ActionHandler(val target: Any, private val kind: Int) : (Any) -> Any? {
    override fun invoke(action: Any): Any? = when (kind) {
        0 -> {
            val fragment = target as LearnFragment
            val action = action as DeeplinkAction
            // Only these five action types are forwarded and reported as handled; any other is
            // replaced by DeeplinkAction.d_2.c and reports false.
            if (action is DeeplinkAction.b_2 || action is DeeplinkAction.h_2 || action is DeeplinkAction.f_2 || action is DeeplinkAction.a_2 || action is DeeplinkAction.e_2) {
                fragment.f().p4(action)
                true
            } else {
                fragment.f().p4(DeeplinkAction.d_2.c)
                false
            }
        }
        1 -> {
            val viewModel = target as com.xeropan.student.feature.dashboard.learn.d_2
            val action = action as k_2.a_2
            action.i("learnFragmentGroup")
            action.l("updateUserLevel", updateUserLevelCoroutine(viewModel))
            Unit
        }
        2 -> {
            val bundleRef = target as kotlin.jvm.internal.H_2<*>
            val key = action as String
            val bundle = bundleRef.c
            // A missing bundle counts as a missing key
            bundle == null || !f2.b_2.a(bundle as Bundle, key)
        }
        3 -> {
            val keyHolder = target as M1.G_2
            val key = (action as String)
            // Inverted lookup: true means the key is not yet in the holder's set.
            !keyHolder.j().contains(key)
        }
        4 -> {
            val viewModel = target as U8.c_2
            val action = action as k_2.a_2
            action.l("updateHomeComponentsTooltipFlowShownUserSetting", updateHomeComponentsTooltipFlowShownUserSettingCoroutine(viewModel))
            Unit
        }
        5 -> {
            val viewModel = target as p9.i_2
            val action = action as k_2.a_2
            // The restore coroutine is registered through k, separately from the labelled click
            // handler.
            action.k(restorePurchaseCoroutine(viewModel))
            action.l("onRestorePurchaseButtonClicked", onRestorePurchaseButtonClickedCoroutine(viewModel))
            Unit
        }
        6 -> {
            val viewModel = target as r7.k_2
            val action = action as k_2.a_2
            action.k(restoreSubscriptionCoroutine(viewModel))
            // The subscription handler registers under the same label as the purchase screen's
            // handler.
            action.l("onRestorePurchaseButtonClicked", onRestoreSubscriptionButtonClickedCoroutine(viewModel))
            Unit
        }
        7 -> {
            val viewModel = target as com.xeropan.student.feature.choice_dialog.e_2
            val action = action as k_2.a_2
            action.l("pauseTimer", pauseTimerCoroutine(viewModel))
            Unit
        }
        else -> {
            val viewModel = target as StreakWidgetViewModel
            val action = action as k_2.a_2
            action.l("onSalesIntroShowed", onSalesIntroShowedCoroutine(viewModel))
            Unit
        }
    }
}
