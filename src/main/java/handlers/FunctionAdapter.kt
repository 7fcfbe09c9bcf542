package handlers

/** Runs a captured callback; kind 2 is a launch's on-complete callback. */
class FunctionAdapter(private val function: Function0<*>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        function()
    }
}
