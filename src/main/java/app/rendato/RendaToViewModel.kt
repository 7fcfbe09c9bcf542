package app.rendato

import app.base.errors.ErrorProcessor as ErrorHandlingViewModel
import app.events.EventEmitter
import app.lambdas.LevelItem
import app.lambdas.ListOption
import com.xeropan.student.feature.dashboard.level_chooser.RendaToEvent
import com.xeropan.student.feature.dashboard.level_chooser.RendaToMode
import com.xeropan.student.model.user.User
import kotlinx.coroutines.flow.StateFlow

/**
 * All state is a StateFlow, so a new collector always gets the current value at once.
 */
interface RendaToViewModel : ErrorHandlingViewModel, EventEmitter<RendaToEvent> {

	val isLoading: StateFlow<Boolean>

	val mode: StateFlow<RendaToMode>

	val user: StateFlow<User>

	val languageOptions: StateFlow<List<ListOption<String>>>

	val hasError: StateFlow<Boolean>

	/**
	 * The fragment collects this to switch whether the sheet can be dismissed.
	 */
	val isCancelable: StateFlow<Boolean>

	fun setMode(mode: RendaToMode)

	fun selectLevel(levelId: Int?)

	fun onItemClicked(item: LevelItem)

	fun close()

	fun retry()
}
