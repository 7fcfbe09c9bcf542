package app.feature.callbacks

import Ca.DelayedTask
import com.xeropan.student.feature.dashboard.learn.LearnFragment

/**
 * Every emitted startup action is passed on to the view model's G6.
 */
suspend fun subscribeStartupCoroutine(fragment: LearnFragment) = Jd.i_2.e(
    DelayedTask(fragment.h.F5(), 2)
) { startupAction ->
    fragment.f().G6(startupAction)
}
