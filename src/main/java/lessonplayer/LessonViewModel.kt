package lessonplayer

import androidx.lifecycle.ViewModel
import com.xeropan.student.feature.choice_dialog.Choice
import kotlinx.coroutines.flow.MutableStateFlow

/** The lesson being played: closing it asks whether to leave, and leaving finishes it. */
class LessonViewModel : ViewModel() {
    /** True while the leave-lesson choice is asked. */
    val leaveChoiceShown = MutableStateFlow(false)
    val finished = MutableStateFlow(false)

    fun onCloseClicked() {
        leaveChoiceShown.value = true
    }

    fun onStayInLesson() {
        leaveChoiceShown.value = false
    }

    fun onChoiceSelected(choice: Choice) {
        leaveChoiceShown.value = false
        if (choice == Choice.LEAVE_LESSON) finished.value = true
    }

    /** The played lesson: the one of the screen's arguments, shown again when loaded again. */
    var arguments: com.xeropan.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments? = null
    val lessonId = MutableStateFlow<Long?>(null)

    fun getLesson() {
        lessonId.value = arguments?.lessonId
    }
}
