package com.xeropan.student.feature.dashboard.practice.search_lessons

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import action.createActionFlow
import com.xeropan.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import kotlinx.coroutines.launch
import launcher.ActivityLauncher
import search.SearchLessonItem

class SearchLessonsViewModel : ViewModel() {
    val lessonStarts = createActionFlow<LessonArguments>()
    val backClicks = createActionFlow<Unit>()

    fun onLessonSelected(item: SearchLessonItem) = lessonStarts.send(LessonArguments(item.lessonId))

    fun onBackClicked() = backClicks.send(Unit)
}

/** The lesson search: a found lesson is played; back leaves the search. */
class SearchLessonsFragment : Fragment() {
    val viewModel: SearchLessonsViewModel by viewModels()

    fun viewModel() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch { viewModel.lessonStarts.collect { ActivityLauncher.startLesson(requireActivity(), it) } }
        lifecycleScope.launch { viewModel.backClicks.collect { parentFragmentManager.popBackStack() } }
    }
}
