/*
 * Collects the repository's language progress flow through the view model's error handling and
 * writes each emitted value into the view model's progress state. On a failure, the nested handler
 * launches a new run in viewModelScope, so collection starts over.
 */
package language.chooser.dashboard

import androidx.lifecycle.viewModelScope
import app.dispatch3.CodedFunction1 as FlowErrorCallback
import com.xeropan.student.feature.dashboard.language_chooser.LanguageChooserViewModelImpl
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import languages.LanguageProgress as LanguageProgressState

class GetLanguageProgressContinuation(val viewModel: LanguageChooserViewModelImpl) {
    suspend fun run() {
        viewModel
            .handleErrors(viewModel.repository().languageFlow(), FlowErrorCallback(viewModel, 2))
            .collect(LanguageProgressCollector(viewModel))
    }

    class LanguageProgressCollector<T>(val viewModel: LanguageChooserViewModelImpl) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The collector is generic but casts every value to LanguageProgressState, so a flow
            // of any other type fails here with ClassCastException.
            val source = (value as LanguageProgressState)
            LanguageChooserViewModelImpl.progressState(viewModel).value = source
        }
    }

    // Starts collecting the language progress again after a failure.
    class GetLanguageProgressErrorHandler(val viewModel: LanguageChooserViewModelImpl) {
        suspend operator fun invoke(throwable: Throwable) {
            // The throwable is not inspected, and the new coroutine lives in viewModelScope, so it
            // ends when that scope is cancelled.
            viewModel.viewModelScope.launch { GetLanguageProgressContinuation(viewModel).run() }
        }
    }
}
