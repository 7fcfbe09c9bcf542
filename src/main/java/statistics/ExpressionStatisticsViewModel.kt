/*
 * Counts the expressions and modules the learner has met. On construction it launches
 * getExpressionStatistics under that label. That method takes the first list of modules from the
 * repository and stores the total of every module's expressions paired with the module count. The
 * retry callback simply calls getExpressionStatistics again, ignoring the error.
 */
package statistics

import app.base.errors.BaseViewModelImpl
import core.ApplicationContextHolder
import expressions.ExpressionRepository
import feature.dashboard.DashboardMappingHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import user.UserRepository
import kotlin.coroutines.Continuation

/** How many expressions and modules the learner met. */
class ExpressionStatisticsViewModel(
    crashlytics: ApplicationContextHolder,
    userRepository: UserRepository,
    private val repository: ExpressionRepository = ExpressionRepository(userRepository)
) : BaseViewModelImpl(crashlytics, userRepository) {
    val statistics = MutableStateFlow<Pair<Int, Int>?>(null)

    init {
        launch { DashboardMappingHandler(2, this)(it); it.launch("getExpressionStatistics") { getExpressionStatistics() } }
    }

    suspend fun getExpressionStatistics() {
        val modules = repository.expressionModules().first()
        // Example: two modules holding 3 and 5 expressions give 8 to 2, and an empty list gives 0
        // to 0.
        statistics.value = modules.sumOf { it.second.size } to modules.size
    }
}

object ExpressionStatisticsCallbacks {
    class GetExpressionStatisticsRetry(private val viewModel: ExpressionStatisticsViewModel, continuation: Continuation<*>?) : suspend (Throwable) -> Unit {
        override suspend fun invoke(error: Throwable) = viewModel.getExpressionStatistics()
    }
}
