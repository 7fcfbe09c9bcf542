package results

/** The outcome of checking an answer. */
sealed class CheckResult {
    object Passed : CheckResult()
    class Failed(val reason: String?) : CheckResult()
}
