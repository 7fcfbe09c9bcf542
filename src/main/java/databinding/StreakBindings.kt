/*
 * Binds a StreakGroup to three streak row layouts. Each binding looks up its child views once,
 * when it is built, and writes into them from its property setters, so a value shows only when it
 * is assigned. The chart writes every item into its root TextView. The badge shows the first
 * item's label and starts its animation on PLAY. The card connects its button to the view model.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import app.progress.LottieState
import app.progress.StreakGroup
import com.airbnb.lottie.LottieAnimationView
import com.xeropan.student.R
import com.xeropan.student.feature.dashboard.learning.lesson.streak.LessonResultStreakViewModel

/** The streak chart row (streak_chart): the week's days, the learnt ones filled. */
class StreakChartBinding(component: DataBindingComponent?, root: View) : RowBinding(root) {
    /**
     * Assigning null clears the text. Each item becomes a filled or hollow dot plus its label,
     * joined by two spaces; for two items with only the first done this gives "● A  ○ B". The root
     * must be a TextView, or the cast throws.
     */
    var streakGroup: StreakGroup? = null
        set(value) {
            field = value
            (root as TextView).text = value?.items?.joinToString("  ") { (if (it.isDone) "● " else "○ ") + it.label }
        }
}

/** The streak badge row (streak_badge): the streak's length, animated when it grew. */
class StreakBadgeBinding(component: DataBindingComponent?, root: View) : RowBinding(root) {
    /**
     * The !! makes construction throw when the layout lacks either id.
     */
    private val streakBadgeAnimation: LottieAnimationView = root.findViewById<LottieAnimationView>(R.id.streak_badge_animation)!!
    private val streakBadgeCount: TextView = root.findViewById<TextView>(R.id.streak_badge_count)!!

    var streakGroup: StreakGroup? = null
        set(value) {
            field = value
            streakBadgeCount.text = value?.items?.firstOrNull()?.label
            // Only PLAY starts the animation, and no other state stops it here.
            if (value?.lottieState == LottieState.PLAY) streakBadgeAnimation.playAnimation()
        }
}

/** The streak card row (streak_card): its button goes on. */
class StreakCardBinding(component: DataBindingComponent?, root: View) : RowBinding(root) {
    private val streakCardButton: Button = root.findViewById<Button>(R.id.streak_card_button)!!

    var streakGroup: StreakGroup? = null

    var viewModel: LessonResultStreakViewModel? = null
        set(value) {
            field = value
            // The listener keeps the value assigned at this moment; assigning null installs a
            // listener that does nothing.
            streakCardButton.setOnClickListener { value?.onContinueClicked() }
        }
}
