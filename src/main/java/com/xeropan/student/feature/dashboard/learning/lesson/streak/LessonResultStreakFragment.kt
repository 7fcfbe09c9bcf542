/*
 * Shows the EarnedStreak from the arguments as a list of StreakGroup rows.
 * LessonResultStreakViewModel turns the streak into groups in setup, and the fragment feeds those
 * groups into a ListAdapter. Each row's view type comes from MappingFunction(6), and its holder
 * from a ListenerLambda bound to the fragment. Every action sent through onContinueClicked
 * replaces this screen with StreakWidgetIntroFragment in the same container.
 */
package com.xeropan.student.feature.dashboard.learning.lesson.streak

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import action.createActionFlow
import app.progress.StreakGroup
import app.progress.StreakGroupHelper
import app.ui.callbacks2.MappingFunction
import app.viewholder.BoundMVVMViewHolder
import com.xeropan.student.feature.dashboard.learning.lesson.streak.intro.widget.StreakWidgetIntroFragment
import com.xeropan.student.feature.dashboard.learning.lesson.streak.model.EarnedStreak
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import language.chooser.dashboard.ListenerLambda

/**
 * After a lesson result: the streak the lesson kept, as chart, badge and card rows.
 */
class LessonResultStreakFragment : Fragment() {
    /**
     * Scoped to this fragment, so it is dropped when the fragment is finally destroyed.
     */
    private val viewModel: LessonResultStreakViewModel by viewModels()

    /**
     * Exposes the fragment's view model to callers outside the class.
     */
    fun viewModel() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setup runs on every onCreate and recomputes the groups. The cast throws if the streak
        // argument is missing.
        @Suppress("DEPRECATION")
        viewModel.setup(requireArguments().getSerializable(ARG_STREAK) as EarnedStreak)
    }

    /**
     * The root is a bare vertical RecyclerView; onViewCreated's cast depends on that.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(inflater.context) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = StreakAdapter(this)
        (view as RecyclerView).adapter = adapter
        // Each new list is diffed against the shown one, so only the rows that changed are
        // rebound.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.groups.collect { adapter.submitList(it) } }
        // The rows are seen: the streak widget intro follows.
        viewLifecycleOwner.lifecycleScope.launch {
            // id is this fragment's container, so the intro takes this screen's place. Each action
            // value triggers a new replace.
            viewModel.actions.collect { parentFragmentManager.beginTransaction().replace(id, StreakWidgetIntroFragment()).commit() }
        }
    }

    private class StreakAdapter(private val fragment: LessonResultStreakFragment) :
        ListAdapter<StreakGroup, BoundMVVMViewHolder<StreakGroup>>(object : DiffUtil.ItemCallback<StreakGroup>() {
            /**
             * Rows are matched by id, and contents are compared with equals, so a changed group is
             * rebound in place.
             */
            override fun areItemsTheSame(oldItem: StreakGroup, newItem: StreakGroup) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: StreakGroup, newItem: StreakGroup) = oldItem == newItem
        }) {
        private val viewType = MappingFunction(6)
        private val holders = ListenerLambda(fragment, 10)

        // The cast throws if the mapping returns anything other than an Int.
        override fun getItemViewType(position: Int) = viewType(getItem(position)) as Int

        // The holder from ListenerLambda is cast without a check; a wrong type surfaces only when
        // bind is called.
        @Suppress("UNCHECKED_CAST")
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            holders(parent, viewType) as BoundMVVMViewHolder<StreakGroup>

        override fun onBindViewHolder(holder: BoundMVVMViewHolder<StreakGroup>, position: Int) = holder.bind(getItem(position))
    }

    companion object {
        private const val ARG_STREAK = "streak"

        fun newInstance(streak: EarnedStreak) = LessonResultStreakFragment().apply { arguments = bundleOf(ARG_STREAK to streak) }
    }
}

/**
 * The streak rows of a lesson result; the card's button closes the result.
 */
class LessonResultStreakViewModel : ViewModel() {
    /**
     * Empty until setup runs, so the list first appears with no rows.
     */
    val groups = MutableStateFlow<List<StreakGroup>>(emptyList())
    val actions = createActionFlow<Unit>()

    fun setup(streak: EarnedStreak) {
        groups.value = StreakGroupHelper.groups(streak)
    }

    /**
     * Each click sends one Unit, which the fragment turns into one screen replacement.
     */
    fun onContinueClicked() = actions.send(Unit)
}
