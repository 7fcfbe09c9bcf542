/*
 * Dagger Factory that keeps the two providers and builds a new ExpressionListViewModel from their
 * current values on each get().
 */
package app.expressionlist

import core.ApplicationContextHolder
import dagger.internal.Factory
import expressions.ExpressionListViewModel
import javax.inject.Provider
import user.UserRepository

/** Makes the expression list activity's view model. */
class ExpressionListActivityPresenter(
    private val crashlytics: Provider<ApplicationContextHolder>,
    private val userRepository: Provider<UserRepository>
) : Factory<ExpressionListViewModel> {
    /**
     * Nothing is cached, so two calls give two separate view models.
     */
    override fun get() = ExpressionListViewModel(crashlytics.get(), userRepository.get())
}
