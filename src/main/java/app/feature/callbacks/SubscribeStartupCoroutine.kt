package app.feature.callbacks

import tasks.DelayedTask
import com.xeropan.student.feature.dashboard.learn.LearnFragment

/**
 * Every emitted startup action is passed on to the view model's G6.
 */
suspend fun subscribeStartupCoroutine(fragment: LearnFragment) = (
    DelayedTask(fragment.h.F5(), 2)
).collect { startupAction ->
    fragment.f().G6(startupAction)
}
