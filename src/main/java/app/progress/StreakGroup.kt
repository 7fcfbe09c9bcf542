/*
 * Holds one group of streak items with its type, optional Lottie state and display place, and
 * gives each instance a random UUID id when it is built. Equality, hashing and text output all
 * include that id, so two groups built separately from equal arguments compare unequal.
 */
package app.progress

import app.base.Identifiable
import com.xeropan.student.feature.dashboard.learning.lesson.streak.model.StreakItem
import java.util.UUID

class StreakGroup(
    val type: StreakType,
    val items: List<StreakItem>,
    val lottieState: LottieState?,
    val shownIn: ShownIn,
): Identifiable {

    override val id: String = UUID.randomUUID().toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StreakGroup) return false

        // Checked first because the random id differs between separately built groups, which ends
        // the comparison early.
        if (id != other.id) return false
        if (type != other.type) return false
        if (items != other.items) return false
        if (lottieState != other.lottieState) return false
        return shownIn == other.shownIn
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + items.hashCode()
        result = 31 * result + (lottieState?.hashCode() ?: 0)
        result = 31 * result + shownIn.hashCode()
        return result
    }

    override fun toString(): String {
        return "StreakGroup(id=$id, type=$type, items=$items, lottieState=$lottieState, shownIn=$shownIn)"
    }


}
