package exercise

/** An exercise whose answers are chosen by their id. */
interface AnswerSelector {
    fun selectAnswer(answerId: Long)
}
