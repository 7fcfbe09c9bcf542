/*
 * Builds and starts the intents for the lesson and shop activities. The lesson arguments and the
 * shop start destination travel as extras under the keys defined here, so code reading those
 * extras needs the same keys.
 */
package launcher

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.xeropan.student.feature.billing.parent.ShopActivity
import com.xeropan.student.feature.billing.parent.ShopActivityStartDestination
import com.xeropan.student.feature.dashboard.learning.lesson.LessonActivity
import com.xeropan.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments

object ActivityLauncher {
    const val EXTRA_LESSON_ARGUMENTS = "lesson_arguments"
    const val EXTRA_START_DESTINATION = "start_destination"

    /**
     * Returns the intent without starting it; startLesson starts it from an activity.
     */
    fun lessonIntent(context: Context, arguments: LessonArguments) =
        Intent(context, LessonActivity::class.java).putExtra(EXTRA_LESSON_ARGUMENTS, arguments)

    fun startLesson(activity: Activity, arguments: LessonArguments) = activity.startActivity(lessonIntent(activity, arguments))

    fun startShop(activity: Activity, destination: ShopActivityStartDestination) =
        activity.startActivity(Intent(activity, ShopActivity::class.java).putExtra(EXTRA_START_DESTINATION, destination))
}
