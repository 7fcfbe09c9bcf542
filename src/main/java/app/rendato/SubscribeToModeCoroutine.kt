/*
 * Sets the level chooser toolbar title from the view model's mode, collecting the wrapped mode
 * flow and re-titling the toolbar on each value.
 */
package app.rendato

import app.flows.WrappedFlow
import com.xeropan.student.feature.dashboard.level_chooser.LevelChooserFragment
import com.xeropan.student.feature.dashboard.level_chooser.LevelChooserMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class SubscribeToModeCoroutine(val fragment: LevelChooserFragment) :
    suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    val mode = WrappedFlow(fragment.viewModel.mode, 2)
    mode.collectLatest(ModeCollector(fragment))
  }

  class ModeCollector(val fragment: LevelChooserFragment) : suspend (LevelChooserMode) -> Unit {

    override suspend fun invoke(mode: LevelChooserMode) {
      val toolbar = fragment.binding.toolbar
      // requireContext throws if the fragment is no longer attached when a mode arrives.
      val context = fragment.requireContext()
      // Select and change modes each get their own title string, read through the fragment's
      // context.
      val titleRes = when (mode) {
        is LevelChooserMode.SelectLevel -> 2132017733
        is LevelChooserMode.ChangeLevel -> 2132017392
      }
      toolbar.setTitle(context.getString(titleRes))
    }
  }
}
