package feature.dashboard

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

// On a refresh error, starts the user refresh again
suspend fun RefreshUserError(viewModel: DashboardViewModelImpl) {
    // Launches in viewModelScope and returns at once. The new refresh is cancelled along with the
    // view model.
    viewModel.viewModelScope.launch { RefreshUser(viewModel) }
}
