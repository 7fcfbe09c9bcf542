/*
 * Keeps the level chooser sheet's cancelable flag in step with the view model by collecting its
 * isCancelable flow and passing each value to the bottom sheet base class. With collectLatest, a
 * newer value cancels an update still in progress.
 */
package app.rendato

import com.xeropan.student.architecture.base.BaseBottomSheetDialogFragment
import com.xeropan.student.feature.dashboard.level_chooser.LevelChooserFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class SubscribeToIsCancelableCoroutine(val fragment: LevelChooserFragment) :
    suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    val isCancelable = fragment.viewModel.isCancelable
    isCancelable.collectLatest(CancelableCollector(fragment))
  }

  class CancelableCollector(val fragment: LevelChooserFragment) : suspend (Boolean) -> Unit {

    override suspend fun invoke(isCancelable: Boolean) {
      BaseBottomSheetDialogFragment.updateCancelable(fragment, isCancelable)
    }
  }
}
