package feature.dashboard

import kotlinx.coroutines.delay

// Waits briefly, then asks the dashboard to switch to the classroom tab
suspend fun NavigateToClassroomTab(viewModel: DashboardViewModelImpl) {
    // Suspends for 200 ms before emitting. If the coroutine is cancelled during the delay, nothing
    // is emitted.
    delay(200)
    viewModel.navigationEvents.tryEmit(DashboardNavigation.ClassroomTab)
}
