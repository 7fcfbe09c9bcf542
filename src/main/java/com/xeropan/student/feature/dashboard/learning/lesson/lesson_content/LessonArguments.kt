package com.xeropan.student.feature.dashboard.learning.lesson.lesson_content

import java.io.Serializable

/** Which lesson a lesson screen plays. */
data class LessonArguments(val lessonId: Long) : Serializable
