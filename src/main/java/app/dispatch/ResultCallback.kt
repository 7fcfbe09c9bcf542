package app.dispatch

/** A success callback as CallbackAdapter receives it: a plain function of the result. */
typealias ResultCallback = (Any?) -> Unit
