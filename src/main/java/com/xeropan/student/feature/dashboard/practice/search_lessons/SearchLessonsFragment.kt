/*
 * Searches lesson titles across every level as the user types, and plays a found lesson or leaves
 * on request. Each text change calls SearchLessonsViewModel.search, which writes the results state
 * flow that the view collects into the adapter. Taps and the back button go out on lessonStarts
 * and backClicks. Their collectors, started in onCreate, launch the lesson or pop the activity's
 * back stack.
 */
package com.xeropan.student.feature.dashboard.practice.search_lessons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chatbot.ChatbotFragmentClickListener
import app.lambdas.TextRowAdapter
import backend.LearningBackend
import com.xeropan.student.R
import com.xeropan.student.architecture.XeropanApplication
import kotlinx.coroutines.flow.MutableStateFlow
import user.UserRepository
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import action.createActionFlow
import com.xeropan.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import kotlinx.coroutines.launch
import language.chooser.dashboard.ListenerLambda
import launcher.ActivityLauncher
import search.SearchLessonItem

class SearchLessonsViewModel : ViewModel() {
    val lessonStarts = createActionFlow<LessonArguments>()
    val backClicks = createActionFlow<Unit>()

    val results = MutableStateFlow<List<SearchLessonItem>>(emptyList())

    /** The lessons of the learner's language whose title holds [query]. */
    fun search(users: UserRepository, query: String) = viewModelScope.launch {
        val user = users.getUser()
        val language = user.targetLanguage?.languageRes?.code ?: "en"
        // A blank query such as "  " clears the results without asking the backend. Otherwise
        // every key from LearningBackend.levels() is searched, not only the levels below the
        // learner's.
        results.value = if (query.isBlank()) emptyList() else LearningBackend.levels().keys
            .flatMap { LearningBackend.lessons(language, it, user.currentLevel) }
            .filter { it.title.contains(query.trim(), ignoreCase = true) }.map { SearchLessonItem(it.id, it.title) }
    }

    fun onLessonSelected(item: SearchLessonItem) = lessonStarts.send(LessonArguments(item.lessonId))

    fun onBackClicked() = backClicks.send(Unit)
}

/** The lesson search: a found lesson is played; back leaves the practice screen. */
class SearchLessonsFragment : Fragment() {
    val viewModel: SearchLessonsViewModel by viewModels()

    /**
     * Returns the same instance as the viewModel property.
     */
    fun viewModel() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch { viewModel.lessonStarts.collect { ActivityLauncher.startLesson(requireActivity(), it) } }
        // Back pops the activity's back stack, not the fragment's parent manager.
        lifecycleScope.launch { viewModel.backClicks.collect { requireActivity().supportFragmentManager.popBackStack() } }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_search_lessons, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val users = (requireContext().applicationContext as XeropanApplication).appComponent.userRepositoryProvider.get()
        // Views are looked up with !!, so a layout without search_back, search_query or
        // search_results fails here.
        view.findViewById<View>(R.id.search_back)!!.setOnClickListener(ChatbotFragmentClickListener(this, 1))
        // Every edit starts a new search with the whole current text.
        view.findViewById<EditText>(R.id.search_query)!!.doAfterTextChanged { viewModel.search(users, it.toString()) }
        val adapter = TextRowAdapter<SearchLessonItem>({ it.title }, { false }, ListenerLambda(this, 3))
        view.findViewById<RecyclerView>(R.id.search_results)!!.apply { layoutManager = LinearLayoutManager(context); this.adapter = adapter }
        // Collected per view, so a destroyed view's adapter no longer receives results.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.results.collect { adapter.submitList(it) } }
    }
}
