package feature.dashboard

import kotlinx.coroutines.flow.collect

// Refreshes the user, retrying through the error handler set up by DashboardMappingHandler
suspend fun RefreshUser(viewModel: DashboardViewModelImpl) {
    // collect() runs the flow to completion and drops its values. Errors go to
    // DashboardMappingHandler case 0.
    val result = viewModel.handleErrors(viewModel.userRepository.refreshUser(), DashboardMappingHandler(0, viewModel))
    result.collect()
}
