/*
 * Shows the joined classes and, below them, a join screen that is visible only while the list is
 * empty. It loads the classes when its view is created, and loads them again, together with a user
 * refresh, whenever the view model's action trigger fires.
 */
package com.xeropan.student.feature.classroom.class_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lambdas.TextRowAdapter
import com.xeropan.student.R
import com.xeropan.student.architecture.base.BaseFragment
import com.xeropan.student.feature.classroom.join.ClassroomJoinFragment
import com.xeropan.student.model.classroom.ClassroomClass
import kotlinx.coroutines.launch
import state.UiState

/** The list of the user's classes; with none, the join screen. Its action loads the classes again. */
class ClassroomClassListFragment : BaseFragment() {
    val viewModel: ClassListViewModel by lazy { ViewModelProvider(this, viewModelFactory)[ClassListViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_classroom_class_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeErrors(viewModel)
        // Each row shows the name, a middle dot, then the teacher's name or nothing, for example
        // "A1 · " for a class without a teacher. Taps do nothing.
        val adapter = TextRowAdapter<ClassroomClass>({ "${it.name} · ${it.teacher?.name.orEmpty()}" }, { false }, { _, _ -> Unit })
        view.findViewById<RecyclerView>(R.id.classroom_classes)!!.apply { layoutManager = LinearLayoutManager(context); this.adapter = adapter }
        val join = view.findViewById<View>(R.id.classroom_join_container)!!
        // Added only on first creation. After recreation the fragment manager restores the child
        // itself, and adding it again would stack a second join screen.
        if (savedInstanceState == null) childFragmentManager.beginTransaction().add(R.id.classroom_join_container, ClassroomJoinFragment()).commit()
        with(viewLifecycleOwner.lifecycleScope) {
            launch {
                viewModel.classes.collect {
                    // Default and any other non-success state leave the list and the join
                    // visibility as they were.
                    val classes = (it as? UiState.Success)?.data ?: return@collect
                    adapter.submitList(classes)
                    // An empty success shows the join screen, and any class hides it.
                    join.visibility = if (classes.isEmpty()) View.VISIBLE else View.GONE
                }
            }
            // Each trigger starts both loads at once; neither waits for the other.
            launch { viewModel.actionTriggers.collect { viewModel.fetchClassroomClasses(); viewModel.refreshUser() } }
        }
        // Runs on every view creation, after the collectors are in place, so that the result is
        // rendered.
        viewModel.fetchClassroomClasses()
    }
}
