/*
 * Declares the language chooser screen's view model contract on top of error reporting and event
 * emission. It offers commands to set the mode, select a language and dismiss, and StateFlows for
 * the mode, the languages, the progress and whether going back is possible.
 */
package language.chooser.dashboard

import com.xeropan.student.feature.dashboard.language_chooser.LanguageChooserEvent
import com.xeropan.student.feature.dashboard.language_chooser.LanguageChooserMode
import app.base.errors.ErrorProcessor as ErrorReporter
import app.events.EventEmitter as EventSource
import com.xeropan.student.feature.dashboard.language_chooser.LanguageChooserViewModelImpl
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import languages.Language
import languages.LanguageProgress

interface LanguageChooserViewModel : ErrorReporter, EventSource<LanguageChooserEvent> {
  fun setMode(mode: LanguageChooserMode)

  fun selectLanguage(language: Language)

  fun dismiss()

  fun modeFlow(): StateFlow<LanguageChooserMode>

  fun languagesFlow(): StateFlow<List<Language>>

  fun progressFlow(): StateFlow<LanguageProgress?>

  fun canGoBackFlow(): StateFlow<Boolean>

  object NextClick {
    /** The Next button's launch: the view model stores the chosen language and moves on. */
    class Execute(val viewModel: LanguageChooserViewModel, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
      /**
       * The completion argument is ignored, and the call needs viewModel to be a
       * LanguageChooserViewModelImpl, because any other implementation fails at the cast.
       */
      override suspend fun invoke(scope: CoroutineScope) = (viewModel as LanguageChooserViewModelImpl).storeSelection()
    }
  }
}
