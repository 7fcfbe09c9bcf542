package app.state

/** A pair whose first value is true stands for a value still loading. */
fun Pair<*, *>.isLoading(): Boolean = first == true
