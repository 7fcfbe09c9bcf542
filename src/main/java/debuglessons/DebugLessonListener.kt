package debuglessons

import com.xeropan.student.feature.debug.lessons.DebugLessonsFragment
import practicelessons.PracticeLessonItem

/** A click on a debug lesson row (kind 4) plays the row's lesson. */
class DebugLessonListener(private val fragment: DebugLessonsFragment, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = fragment.viewModel.onLessonClick(item as PracticeLessonItem)
}
