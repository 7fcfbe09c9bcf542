package app.feature.callbacks

import tasks.DelayedTask
import com.xeropan.student.feature.dashboard.learn.LearnFragment

/**
 * Every emitted startup action is passed on to the view model's sendDeeplink.
 */
suspend fun subscribeStartupCoroutine(fragment: LearnFragment) = (
    DelayedTask(fragment.startupActions.pending, 2)
).collect { startupAction ->
    fragment.viewModel.sendDeeplink(startupAction)
}
