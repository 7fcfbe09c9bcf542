package language.chooser.dashboard

import com.xeropan.student.feature.dashboard.language_chooser.LanguageChooserEvent
import com.xeropan.student.feature.dashboard.language_chooser.LanguageChooserMode
import errors.ErrorReporter
import events.EventSource
import kotlinx.coroutines.flow.StateFlow
import languages.Language
import languages.LanguageProgress

/**
 * Exposes events through EventSource and errors through ErrorReporter.
 */
interface LanguageChooserViewModel : ErrorReporter, EventSource<LanguageChooserEvent> {
  fun setMode(mode: LanguageChooserMode)

  fun selectLanguage(language: Language)

  fun dismiss()

  fun modeFlow(): StateFlow<LanguageChooserMode>

  fun languagesFlow(): StateFlow<List<Language>>

  /**
   * The progress value is nullable, so collectors must handle null.
   */
  fun progressFlow(): StateFlow<LanguageProgress?>

  fun canGoBackFlow(): StateFlow<Boolean>
}
