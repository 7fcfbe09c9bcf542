package app.chatbot

import androidx.lifecycle.viewModelScope
import app.base.errors.BaseViewModelImpl
import app.base.errors.ErrorProcessor
import app.base.errors.retryGroupCoroutine
import kotlinx.coroutines.launch

/** The error's retry action (kind 3): retries the handler's whole group in the view model's scope. */
class ChatbotRetryAction(
    private val kind: Int,
    private val viewModel: BaseViewModelImpl,
    private val errorHandler: ErrorProcessor.Scope
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch { viewModel.retryGroupCoroutine(errorHandler) }
    }
}
