// Stand-in for the streak backend (a server): the days the learner finished lesson content on.
package backend

import java.time.LocalDate
import java.util.TreeSet

object StreakBackend {
    private val learnedDays = TreeSet<LocalDate>()

    fun recordLearning(day: LocalDate) = synchronized(learnedDays) { learnedDays.add(day) }

    /** The learned days of the streak that ends today or yesterday, newest first. */
    fun history(today: LocalDate): List<LocalDate> = synchronized(learnedDays) {
        var day = if (today in learnedDays) today else today.minusDays(1)
        generateSequence { day.takeIf { it in learnedDays }?.also { day = it.minusDays(1) } }.toList()
    }
}
