/*
 * Runs a pairing game over the lesson item's options, shown in a two-column grid. Every tap goes
 * through onCardClicked, which keeps a pending first card in selected, moves matched pairs into
 * found and counts wrong pairs in mistakes. The grid adapter fades found cards, so each change
 * redraws the whole grid. Once every option is found, a DispatchingFunction0 built from the
 * fragment and 3 is invoked. After SOLUTIONS_SHOWN_MILLIS, the item is finished with the found
 * cards and whether no mistake was made. The list below shows the item's solution two entries to a
 * row.
 */
package com.xeropan.student.feature.dashboard.learning.exercise.memory

import analytics.ApiService
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.errors.BaseViewModelImpl
import app.chatbot.MessageItemBinder
import app.exercise.ExerciseDependencies
import app.lambdas.DispatchingFunction0
import app.lambdas.TextRowAdapter
import app.viewholder.BoundMVVMViewHolder
import com.bumptech.glide.RequestManager
import com.xeropan.student.R
import com.xeropan.student.architecture.base.BaseFragment
import com.xeropan.student.feature.dashboard.learning.lesson_item_container.finishLessonItem
import com.xeropan.student.feature.dashboard.learning.lesson_item_container.lessonItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import user.UserRepository

/** The memory exercise: a list of cards to pair, then the list of solutions. */
class MemoryExerciseFragment : BaseFragment() {
    /**
     * Set in onCreateView. The adapter and onCardClicked read it, so neither may run before the
     * view exists.
     */
    lateinit var binding: FragmentMemoryExerciseBinding
    lateinit var errorHandler: Any
    lateinit var interactor: BaseViewModelImpl
    lateinit var exerciseViewModel: ExerciseDependencies
    lateinit var userRepository: UserRepository
    lateinit var imageLoader: RequestManager
    lateinit var progressRepository: Any

    /**
     * The first card of a pending pair, or null when no card is held.
     */
    private var selected: String? = null
    /**
     * Every card already paired, in the order the pairs were matched; its size is what ends the
     * game.
     */
    private val found = mutableListOf<String>()
    private var mistakes = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMemoryExerciseBinding(inflater.inflate(R.layout.fragment_memory_exercise, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val cards = lessonItem.options
        view.findViewById<TextView>(R.id.exercise_prompt)!!.text = lessonItem.prompt
        // Two columns, so for example eight options fill four rows.
        binding.memoryRecyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.memoryRecyclerView.adapter = object : RecyclerView.Adapter<BoundMVVMViewHolder<Any?>>() {
            override fun getItemCount() = cards.size

            // The click reads bindingAdapterPosition at tap time, so it follows whichever card the
            // recycled holder currently shows.
            @Suppress("UNCHECKED_CAST")
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                (MessageItemBinder(this@MemoryExerciseFragment, binding.memoryRecyclerView, 1)(parent, viewType) as BoundMVVMViewHolder<Any?>)
                    .apply { itemView.setOnClickListener { onCardClicked(cards[bindingAdapterPosition]) } }

            override fun onBindViewHolder(holder: BoundMVVMViewHolder<Any?>, position: Int) {
                holder.bind(cards[position])
                // Found cards stay in the grid at 0.3 alpha rather than being removed, so
                // positions never shift.
                holder.itemView.alpha = if (cards[position] in found) 0.3f else 1f
            }
        }
        binding.solutionRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Rows are not clickable in effect and never marked selected. The solution is paired up:
        // for example, ["a","b","c","d","e"] becomes "a – b", "c – d" and "e".
        binding.solutionRecyclerView.adapter = TextRowAdapter<String>({ it }, { false }, { _, _ -> Unit })
            .apply { submitList(lessonItem.solution.chunked(2).map { it.joinToString(" – ") }) }
    }

    /** A first card is held; a second one pairs with it or counts as a mistake. Once all are paired, the solutions show. */
    private fun onCardClicked(card: String) {
        // selected is cleared on every tap, and only the first == null branch sets it again. A
        // second tap therefore always ends the pending pair, whatever its outcome.
        val first = selected
        selected = null
        // A tap on a found card is ignored and also drops a pending first card. Tapping the held
        // card again is checked with isPair first; if that fails, the tap only deselects and is
        // not counted as a mistake.
        when {
            card in found -> return
            first == null -> selected = card
            lessonItem.isPair(first, card) -> found += listOf(first, card)
            first != card -> mistakes++
        }
        // The whole grid is rebound, because a match changes the alpha of two cards at unknown
        // positions.
        binding.memoryRecyclerView.adapter!!.notifyDataSetChanged()
        // For example, six options end the game after the third matched pair. After that every
        // card is found, so further taps return at the first branch.
        if (found.size < lessonItem.options.size) return
        DispatchingFunction0(this, 3)()
        // Tied to the view's lifecycle: if the view is destroyed during the delay, the item is not
        // finished.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(SOLUTIONS_SHOWN_MILLIS)
            // The answer is the found cards joined by spaces. It counts as correct only if no
            // wrong pair was ever tapped.
            finishLessonItem(found.joinToString(" "), mistakes == 0, exerciseViewModel.analyticsTracker.get() as ApiService)
        }
    }

    companion object {
        /**
         * How long the solutions stay visible before the item is finished, in milliseconds.
         */
        const val SOLUTIONS_SHOWN_MILLIS = 1500L
    }
}

/** The views of fragment_memory_exercise. */
class FragmentMemoryExerciseBinding(val root: View) {
    /**
     * Both lookups throw at construction if the inflated layout lacks the id.
     */
    val memoryRecyclerView: RecyclerView = root.findViewById<RecyclerView>(R.id.memory_recycler_view)!!
    val solutionRecyclerView: RecyclerView = root.findViewById<RecyclerView>(R.id.solution_recycler_view)!!
}
