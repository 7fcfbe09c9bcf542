package answers

/** The latest evaluation of the answer being given. */
class AnswerHolder(@Volatile var current: Any? = null)
