package result

/** A success callback as PracticeScreenCallback receives it: a plain function of the result. */
typealias ResultAction = (Any?) -> Unit
