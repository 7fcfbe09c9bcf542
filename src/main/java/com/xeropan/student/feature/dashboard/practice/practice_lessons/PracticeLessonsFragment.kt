package com.xeropan.student.feature.dashboard.practice.practice_lessons

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import action.createActionFlow
import com.xeropan.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import launcher.ActivityLauncher
import practicelessons.PracticeLessonItem

class PracticeLessonsViewModel : ViewModel() {
    val lessonStarts = createActionFlow<LessonArguments>()
    val isListScrollable = MutableStateFlow(true)

    fun onLessonClick(item: PracticeLessonItem) = lessonStarts.send(LessonArguments(item.lessonId))

    fun setListScrollable(scrollable: Boolean) {
        isListScrollable.value = scrollable
    }
}

/** The practice lessons: a chosen one is played. */
class PracticeLessonsFragment : Fragment() {
    val viewModel: PracticeLessonsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch { viewModel.lessonStarts.collect { ActivityLauncher.startLesson(requireActivity(), it) } }
    }
}
