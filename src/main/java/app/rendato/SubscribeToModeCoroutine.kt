package app.rendato

import app.flows.WrappedFlow
import com.xeropan.student.feature.dashboard.level_chooser.RendaToFragment
import com.xeropan.student.feature.dashboard.level_chooser.RendaToMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class SubscribeToModeCoroutine(val fragment: RendaToFragment) :
    suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    val mode = WrappedFlow(fragment.viewModel.mode, 2)
    mode.collectLatest(ModeCollector(fragment))
  }

  class ModeCollector(val fragment: RendaToFragment) : suspend (RendaToMode) -> Unit {

    override suspend fun invoke(mode: RendaToMode) {
      val toolbar = fragment.binding.toolbar
      val context = fragment.requireContext()
      // This when must cover every mode, so adding a mode also needs a title here. The title is
      // re-read from resources on each emission.
      val titleRes = when (mode) {
        is RendaToMode.SelectLevel -> 2132017733
        is RendaToMode.ChangeLevel -> 2132017392
      }
      toolbar.setTitle(context.getString(titleRes))
    }
  }
}
