/*
 * Loads the level progressions for the current user's target language and keeps the view model's
 * progressions state updated from them. The coroutine waits for the first mode value, reads the
 * user, and wraps the repository flow with the view model's error handling. It collects that flow
 * with collectLatest, so each new emission replaces the state. The retry handler relaunches the
 * whole coroutine in the view model's scope.
 */
package app.rendato

import androidx.lifecycle.viewModelScope
import app.dispatch3.CodedFunction1 as ViewModelCallback
import app.flows.WrappedFlow
import app.levels.LevelProgressions
import com.xeropan.student.feature.dashboard.level_chooser.LevelChooserMode
import com.xeropan.student.feature.dashboard.level_chooser.LevelChooserViewModelImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class GetLevelProgressionsCoroutine(val viewModel: LevelChooserViewModelImpl) :
    suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    val mode = WrappedFlow(viewModel.mode, 2).first()
    // Both modes load the progressions the same way.
    when (mode) {
      is LevelChooserMode.SelectLevel, is LevelChooserMode.ChangeLevel -> Unit
    }
    val user = viewModel.userRepository.getUser()
    // A user with no target language makes this throw NullPointerException, stopping the load.
    val targetLanguage = user.targetLanguage!!
    val progressions = viewModel.handleErrors(
      viewModel.levelProgressionRepository.observeLevelProgressions(targetLanguage),
      ViewModelCallback(viewModel, 1)
    )
    progressions.collectLatest(ProgressionsCollector(viewModel))
  }

  class RetryLevelProgressionsHandler(val viewModel: LevelChooserViewModelImpl) :
      suspend (Throwable) -> Unit {

    override suspend fun invoke(throwable: Throwable) {
      viewModel.viewModelScope.launch(block = GetLevelProgressionsCoroutine(viewModel))
    }
  }

  class ProgressionsCollector(val viewModel: LevelChooserViewModelImpl) :
      suspend (LevelProgressions) -> Unit {

    override suspend fun invoke(progressions: LevelProgressions) {
      viewModel.levelProgressionsState.value = progressions
    }
  }
}
