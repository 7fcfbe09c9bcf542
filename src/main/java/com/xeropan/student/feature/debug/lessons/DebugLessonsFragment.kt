/*
 * Plays every lesson sent on lessonStarts of its own PracticeLessonsViewModel, collecting for the
 * fragment's lifetime. It overrides no view creation and never calls load on that view model.
 */
package com.xeropan.student.feature.debug.lessons

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.xeropan.student.feature.dashboard.practice.practice_lessons.PracticeLessonsViewModel
import kotlinx.coroutines.launch
import launcher.ActivityLauncher

/** The debug list of lessons: a chosen one is played. */
class DebugLessonsFragment : Fragment() {
    val viewModel: PracticeLessonsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch { viewModel.lessonStarts.collect { ActivityLauncher.startLesson(requireActivity(), it) } }
    }
}
