package app.base.errors

import androidx.lifecycle.viewModelScope
import com.xeropan.student.network.error.ErrorInfo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.launch

/** What a screen sees of its view model's error pipeline. */
interface ErrorProcessor {
    val errorEvents: SharedFlow<ErrorInfo>
    val events: SharedFlow<AuthEvent>

    /** Shows [error] on the screen: the handler that named launches give their failures to. */
    fun showError(error: Throwable)

    /**
     * One named, error-handled launch: configured by the screen's callback, then started in the
     * view model's scope. Its failures go through processErrorsCoroutine with this scope as handler.
     */
    class Scope(private val viewModel: BaseViewModelImpl) {
        private var label = ""
        private var groupName: String? = null
        private var handler: (suspend (Throwable) -> Any?)? = null
        private var retry: (suspend (Throwable) -> Any?)? = null
        private var starter: (suspend CoroutineScope.() -> Any?)? = null
        private var collector: (suspend (Any?) -> Any?)? = null
        private var extras: Map<String, String>? = null
        private val blocks = mutableListOf<suspend CoroutineScope.() -> Any?>()
        private var failed = false

        /** Runs when the launches finish without error, or when their error is dismissed. */
        var onCompleted: (() -> Any?)? = null
            private set

        fun launch(name: String = label, block: suspend CoroutineScope.() -> Any?) {
            label = name
            blocks += block
        }

        fun group(name: String) {
            groupName = name
        }

        fun onError(handler: suspend (Throwable) -> Any?) {
            this.handler = handler
        }

        /** Labels the errors and retries them through [retry]. */
        fun onError(name: String, retry: suspend (Throwable) -> Any?) {
            label = name
            this.retry = retry
        }

        fun handle(name: String, handler: suspend (Throwable) -> Any?) {
            label = name
            this.handler = handler
        }

        fun handleAny(handler: suspend (Throwable) -> Any?) {
            this.handler = handler
        }

        fun onStart(block: suspend CoroutineScope.() -> Any?) {
            starter = block
        }

        fun onComplete(callback: () -> Any?) {
            onCompleted = callback
        }

        fun params(params: Map<String, String>) {
            extras = params
        }

        /** Receives what each launch returns, or each value when it returns a Flow. */
        fun collect(collector: suspend (Any?) -> Any?) {
            this.collector = collector
        }

        fun label() = label

        // A group shares one error event; by default each label is its own group.
        fun groupKey() = groupName ?: label

        fun retryPredicate(): suspend (FlowCollector<Nothing>, Throwable) -> Boolean = { _, e -> e !is CancellationException }

        fun handleError() = handler

        // Without an explicit retry, retrying runs the launches again.
        fun fallbackError(): (suspend (Throwable) -> Any?)? = retry ?: if (blocks.isEmpty()) null else { _ -> start() }

        fun extras() = extras

        internal fun <T : Any> guard(flow: Flow<T>): Flow<T> = flow
            .retryWhen { e, attempt -> viewModel.ErrorRetryPredicate(e, attempt) }
            .catch {
                failed = true
                viewModel.processErrorsCoroutine(this@Scope, this, it)
            }

        internal fun start(): Job = viewModel.viewModelScope.launch {
            failed = false
            starter?.invoke(this)
            for (block in blocks) {
                guard(flow {
                    val result = coroutineScope(block)
                    collector?.let { c -> if (result is Flow<*>) result.collect { c(it) } else c(result) }
                    emit(Unit)
                }).collect()
            }
            if (!failed) onCompleted?.invoke()
        }
    }
}
