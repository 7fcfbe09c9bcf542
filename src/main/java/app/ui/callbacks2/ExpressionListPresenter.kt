/*
 * Each get call builds a new ExpressionListFragmentViewModel and fetches the user repository
 * twice: once for the view model and once for the ExpressionRepository built around it.
 */
package app.ui.callbacks2

import com.xeropan.student.feature.dashboard.practice.expression_list.ExpressionListFragmentViewModel
import core.ApplicationContextHolder
import dagger.internal.Factory
import expressions.ExpressionRepository
import javax.inject.Provider
import user.UserRepository

/** Makes the expression list's view model; the other providers are what the screen's graph hands over. */
class ExpressionListPresenter(
    private val crashlytics: Provider<ApplicationContextHolder>,
    private val userRepository: Provider<UserRepository>,
    logger: Provider<*>,
    resourceProvider: Provider<*>,
    streamSource: Provider<*>,
    apiService: Provider<*>,
    dispatcher: Provider<*>
) : Factory<ExpressionListFragmentViewModel> {
    /**
     * Whether the two userRepository.get calls return one instance depends on the provider's
     * scope.
     */
    override fun get() = ExpressionListFragmentViewModel(crashlytics.get(), userRepository.get(), ExpressionRepository(userRepository.get()))
}
