package app.reporting

/** Labels a reported error with the request that failed. */
data class ErrorTag(val label: String)
