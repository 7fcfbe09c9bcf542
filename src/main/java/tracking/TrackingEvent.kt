/*
 * Analytics event types, each a data class with nullable, defaulted fields and a static
 * copyWithMask in its companion. copyWithMask builds a new event with the data class copy, so the
 * event passed in is left unchanged.
 */
package tracking

/** Analytics events; a copy takes a field from the arguments where its mask bit is clear. */
sealed class TrackingEvent {
    /**
     * All fields default to null, so an event can be created empty and filled later through
     * copyWithMask.
     */
    data class ExerciseCompleted(val answer: String? = null, val outcome: Outcome? = null, val reason: String? = null) : TrackingEvent() {
        enum class Outcome { CORRECT, INCORRECT, ERROR }

        companion object {
            /**
             * Bit 16 guards answer, bit 128 outcome and bit 256 reason. With mask 16 the answer is
             * kept from the event and outcome and reason come from the arguments. With mask 0 all
             * three come from the arguments, and with 16 + 128 + 256 = 400 the copy equals the
             * event.
             */
            @JvmStatic
            fun copyWithMask(
                event: ExerciseCompleted, answer: String?, exerciseId: String?, attempt: Int, outcome: Outcome?,
                reason: String?, startTime: Long, duration: Long, mask: Int
            ) = event.copy(
                answer = if (mask and 16 == 0) answer else event.answer,
                outcome = if (mask and 128 == 0) outcome else event.outcome,
                reason = if (mask and 256 == 0) reason else event.reason,
            )
        }
    }

    data class LessonCompleted(val solutionPercentage: Int? = null) : TrackingEvent() {
        companion object {
            /**
             * Only bit 128 is tested. A mask of 128 keeps the event's solutionPercentage, and any
             * mask without that bit takes the argument.
             */
            @JvmStatic
            fun copyWithMask(
                event: LessonCompleted, lessonId: Long?, lessonType: String?, stars: Int?, duration: Long?, outcome: String?,
                solutionPercentage: Int?, mask: Int
            ) = event.copy(solutionPercentage = if (mask and 128 == 0) solutionPercentage else event.solutionPercentage)
        }
    }
}
