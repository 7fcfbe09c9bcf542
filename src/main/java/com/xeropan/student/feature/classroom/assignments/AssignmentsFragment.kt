/*
 * Lists the learner's assignments and starts the lesson of a tapped one. The view model loads the
 * rows off the main thread into a StateFlow and turns taps into LessonArguments on an action flow.
 * The fragment renders the list and reloads it on every resume, using the user repository from the
 * application's component. It starts the lesson activity for each action it collects.
 */
package com.xeropan.student.feature.classroom.assignments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import action.createActionFlow
import app.lambdas.TextRowAdapter
import assignments.AssignmentItem
import backend.ClassroomBackend
import com.xeropan.student.architecture.XeropanApplication
import com.xeropan.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import launcher.ActivityLauncher
import user.UserRepository

class AssignmentsViewModel : ViewModel() {
    val lessonStarts = createActionFlow<LessonArguments>()
    val assignments = MutableStateFlow<List<AssignmentItem>>(emptyList())

    /** The assignments of the learner's classes, from the classroom backend. */
    fun load(users: UserRepository) = viewModelScope.launch {
        // The user is read before switching threads. Only the backend call and the mapping run on
        // Dispatchers.IO, and the result is assigned back on the viewModelScope dispatcher.
        val userId = users.getUser().id
        assignments.value = withContext(Dispatchers.IO) { ClassroomBackend.assignments(userId).map { AssignmentItem(it.lessonId, it.title) } }
    }

    fun onAssignmentClicked(item: AssignmentItem) = lessonStarts.send(LessonArguments(item.lessonId))
}

/** The class's assignments, loaded each time the page shows: a chosen one plays its lesson. */
class AssignmentsFragment : Fragment() {
    /**
     * viewModels() builds the view model without the injected factory. This works because
     * AssignmentsViewModel has a no-argument constructor.
     */
    private val viewModel: AssignmentsViewModel by viewModels()

    fun viewModel() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collected from onCreate in the fragment's scope, so lessons still start while the view
        // is being recreated.
        lifecycleScope.launch { viewModel.lessonStarts.collect { ActivityLauncher.startLesson(requireActivity(), it) } }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(inflater.context) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Rows use only the title, and a tap ignores the position.
        val adapter = TextRowAdapter<AssignmentItem>({ it.title }, { false }, { item, _ -> viewModel.onAssignmentClicked(item) })
        (view as RecyclerView).adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch { viewModel.assignments.collect { adapter.submitList(it) } }
    }

    override fun onResume() {
        super.onResume()
        // Each resume starts a new load, so the list is fetched again on returning from a lesson.
        // The cast requires the application to be XeropanApplication.
        viewModel.load((requireContext().applicationContext as XeropanApplication).appComponent.userRepositoryProvider.get())
    }
}
