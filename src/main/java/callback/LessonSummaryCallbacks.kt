package callback

/**
 * A binding's function-typed callback; invoking it reports [sourceId] to the binding.
 */
class LessonSummaryCallbacks(private val listener: Listener, private val sourceId: Int) : () -> Unit {

    override fun invoke() = listener.onRetryClick(sourceId)

    interface Listener {
        fun onRetryClick(position: Int)
    }
}
