/*
 * Declares what the level chooser screen observes and calls. Its state is exposed only as
 * read-only state flows, while changes go through the action methods. It also takes part in error
 * processing and emits level chooser events.
 */
package app.rendato

import app.base.errors.ErrorProcessor as ErrorHandlingViewModel
import app.events.EventEmitter
import app.lambdas.LevelItem
import app.lambdas.ListOption
import com.xeropan.student.feature.dashboard.level_chooser.LevelChooserEvent
import com.xeropan.student.feature.dashboard.level_chooser.LevelChooserMode
import com.xeropan.student.model.user.User
import kotlinx.coroutines.flow.StateFlow

interface LevelChooserViewModel : ErrorHandlingViewModel, EventEmitter<LevelChooserEvent> {

	val isLoading: StateFlow<Boolean>

	val mode: StateFlow<LevelChooserMode>

	val user: StateFlow<User>

	val languageOptions: StateFlow<List<ListOption<String>>>

	val hasError: StateFlow<Boolean>

	val isCancelable: StateFlow<Boolean>

	fun setMode(mode: LevelChooserMode)

	fun selectLevel(levelId: Int?)

	fun onItemClicked(item: LevelItem)

	fun close()

	fun retry()
}
