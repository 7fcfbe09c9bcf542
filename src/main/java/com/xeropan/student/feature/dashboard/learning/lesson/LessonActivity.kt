package com.xeropan.student.feature.dashboard.learning.lesson

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.xeropan.student.feature.dashboard.learning.lesson_item_container.LessonItemContainerFragment
import kotlinx.coroutines.launch
import lessonplayer.LessonViewModel

/** Plays a lesson: hosts its item container and finishes when the lesson is left or done. */
class LessonActivity : AppCompatActivity() {
    val viewModel: LessonViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, LessonItemContainerFragment()).commit()
        }
        lifecycleScope.launch { viewModel.finished.collect { if (it) finish() } }
    }

    companion object {
        @JvmField
        val MARKER = 0
    }
}
