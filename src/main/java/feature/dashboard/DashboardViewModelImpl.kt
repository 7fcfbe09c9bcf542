package feature.dashboard

import androidx.lifecycle.viewModelScope
import app.base.errors.BaseViewModelImpl
import core.ApplicationContextHolder
import core.Reloadable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import user.UserRepository

/** The dashboard: keeps the user fresh and tells its screen which tab to show. */
class DashboardViewModelImpl(crashlytics: ApplicationContextHolder, userRepository: UserRepository) :
    BaseViewModelImpl(crashlytics, userRepository), Reloadable {

    val navigationEvents = MutableSharedFlow<DashboardNavigation>(extraBufferCapacity = 1)

    override fun reload() {
        viewModelScope.launch { RefreshUser(this@DashboardViewModelImpl) }
    }

    /** A closed info dialog told of the classroom: its tab is shown once the dialog is gone. */
    fun handleInfoEvent() {
        viewModelScope.launch { NavigateToClassroomTab(this@DashboardViewModelImpl) }
    }
}
