/*
 * Wraps single view model calls as suspend blocks, so launch code can take the work as a value and
 * run it later. Functions returning suspend CoroutineScope.() -> Any? give a block that makes the
 * call and yields its result. The two returning suspend (Throwable) -> Unit pass a failure to the
 * view model's onRestoreFailed. The Execute classes do the same work as named callable objects.
 */
package app.feature.callbacks

import app.streak.widget.StreakWidgetViewModel
import billing.RestorePurchaseViewModel
import billing.RestoreSubscriptionViewModel
import com.xeropan.student.feature.choice_dialog.ChoiceDialogViewModel
import com.xeropan.student.feature.dashboard.learn.LearnViewModel
import home.HomeProgressTooltipViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// The launches and error handlers that the kind-switch callbacks register on a view model's launch scope.

fun updateUserLevelCoroutine(viewModel: LearnViewModel): suspend CoroutineScope.() -> Any? = { viewModel.updateUserLevel() }

/**
 * Building the block calls nothing; the view model method runs only when the block is invoked.
 * Any? lets blocks with different result types share one type.
 */
fun updateHomeComponentsTooltipFlowShownUserSettingCoroutine(viewModel: HomeProgressTooltipViewModel): suspend CoroutineScope.() -> Any? =
    { viewModel.setHomeComponentsTooltipFlowShown() }

/**
 * The throwable given to the block goes unchanged to onRestoreFailed.
 */
fun restorePurchaseCoroutine(viewModel: RestorePurchaseViewModel): suspend (Throwable) -> Unit = { viewModel.onRestoreFailed(it) }

fun onRestorePurchaseButtonClickedCoroutine(viewModel: RestorePurchaseViewModel): suspend CoroutineScope.() -> Any? = { viewModel.restorePurchases() }

fun restoreSubscriptionCoroutine(viewModel: RestoreSubscriptionViewModel): suspend (Throwable) -> Unit = { viewModel.onRestoreFailed(it) }

fun onRestoreSubscriptionButtonClickedCoroutine(viewModel: RestoreSubscriptionViewModel): suspend CoroutineScope.() -> Any? = { viewModel.restoreSubscription() }

fun pauseTimerCoroutine(viewModel: ChoiceDialogViewModel): suspend CoroutineScope.() -> Any? = { viewModel.pauseTimer() }

fun onSalesIntroShowedCoroutine(viewModel: StreakWidgetViewModel): suspend CoroutineScope.() -> Any? = { viewModel.onSalesIntroShowed() }

object ContentSkeletonLoad {
    /**
     * invoke ignores its scope and returns whatever loadContentSkeleton returns.
     */
    class Execute(private val viewModel: LearnViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Any? {
        override suspend fun invoke(scope: CoroutineScope): Any? = viewModel.loadContentSkeleton()
    }
}

object IslandSettingUpdate {
    /**
     * Same pattern as ContentSkeletonLoad.Execute, forwarding to
     * updateFirstTimeOnIslandUserSetting instead.
     */
    class Execute(private val viewModel: LearnViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Any? {
        override suspend fun invoke(scope: CoroutineScope): Any? = viewModel.updateFirstTimeOnIslandUserSetting()
    }
}
