/*
 * Shows the practice lessons in a plain list and plays the one tapped.
 * PracticeLessonsViewModel.load reads the user and fills the lessons state flow, which each new
 * view collects into its adapter. A tap reaches onLessonClick, which sends LessonArguments on
 * lessonStarts. The fragment's collector, started in onCreate, turns each of those into a lesson
 * launch.
 */
package com.xeropan.student.feature.dashboard.practice.practice_lessons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lambdas.TextRowAdapter
import app.rendato.EventDispatcher
import backend.LearningBackend
import com.xeropan.student.architecture.XeropanApplication
import user.UserRepository
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import action.createActionFlow
import com.xeropan.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import launcher.ActivityLauncher
import brivofen.ScreenInvoker
import practicelessons.PracticeLessonItem

/**
 * The list is held in a state flow here, so it outlives a view and is handed to each new view that
 * collects it.
 */
class PracticeLessonsViewModel : ViewModel() {
    val lessonStarts = createActionFlow<LessonArguments>()
    /**
     * Starts true; setListScrollable overwrites it, and only the latest value is kept.
     */
    val isListScrollable = MutableStateFlow(true)

    val lessons = MutableStateFlow<List<PracticeLessonItem>>(emptyList())

    /** The lessons the learner finished, in the levels below theirs, to practise again. */
    fun load(users: UserRepository) = viewModelScope.launch {
        val user = users.getUser()
        // With no target language, or no language code on it, lessons are asked for in "en".
        val language = user.targetLanguage?.languageRes?.code ?: "en"
        // The range stops below currentLevel. At level 3, lessons come from levels 1 and 2, joined
        // in level order. At level 1 or below, the range is empty and the list becomes empty.
        lessons.value = (1 until user.currentLevel).flatMap { LearningBackend.lessons(language, it, user.currentLevel) }
            .map { PracticeLessonItem(it.id, it.title) }
    }

    fun onLessonClick(item: PracticeLessonItem) = lessonStarts.send(LessonArguments(item.lessonId))

    fun setListScrollable(scrollable: Boolean) {
        isListScrollable.value = scrollable
    }
}

/** The practice lessons: a chosen one is played. */
class PracticeLessonsFragment : Fragment() {
    val viewModel: PracticeLessonsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(inflater.context) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast holds because onCreateView returns a bare RecyclerView.
        val list = view as RecyclerView
        val adapter = TextRowAdapter<PracticeLessonItem>({ it.title }, { false }, ScreenInvoker(this, 3))
        list.adapter = adapter
        // Once laid out, the list tells whether it can scroll.
        list.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> EventDispatcher(this, 4)(list) }
        // Collected on the view's lifecycle, so the adapter that belongs to this view stops
        // getting lists once the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.lessons.collect { adapter.submitList(it) } }
        // Runs on every view creation, so the lessons are fetched again each time the view is
        // rebuilt.
        viewModel.load((requireContext().applicationContext as XeropanApplication).appComponent.userRepositoryProvider.get())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collected on the fragment's lifecycle rather than the view's, so the collector lives
        // across view recreations.
        lifecycleScope.launch { viewModel.lessonStarts.collect { ActivityLauncher.startLesson(requireActivity(), it) } }
    }
}
