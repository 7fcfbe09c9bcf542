package com.xeropan.student.feature.dashboard.learning.lesson.lesson_intro

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import lessonplayer.LessonViewModel

/** The lesson's intro; closing it asks the lesson whether to leave. */
class LessonIntroDialogFragment : DialogFragment() {
    val viewModel: LessonViewModel by activityViewModels()
}
