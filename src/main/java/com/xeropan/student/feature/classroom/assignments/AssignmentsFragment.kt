package com.xeropan.student.feature.classroom.assignments

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import action.createActionFlow
import assignments.AssignmentItem
import com.xeropan.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import kotlinx.coroutines.launch
import launcher.ActivityLauncher

class AssignmentsViewModel : ViewModel() {
    val lessonStarts = createActionFlow<LessonArguments>()

    fun onAssignmentClicked(item: AssignmentItem) = lessonStarts.send(LessonArguments(item.lessonId))
}

/** The class's assignments: a chosen one plays its lesson. */
class AssignmentsFragment : Fragment() {
    private val viewModel: AssignmentsViewModel by viewModels()

    fun viewModel() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch { viewModel.lessonStarts.collect { ActivityLauncher.startLesson(requireActivity(), it) } }
    }
}
