/*
 * Lists the lesson item's options, read as letters, and builds a word from the ones tapped. picked
 * holds option indices in tap order, each at most once, and the answer view shows the letters
 * joined with no separator. Once every option has been tapped, the item is finished with that word
 * and whether isCorrect accepts the list of letters. The view model and dependencies are lazy
 * values whose initializers are ChatbotDeferredAction and ProviderThunk objects. lazyInit and
 * createDelegate return the injected interactor and exerciseViewModel.
 */
package com.xeropan.student.feature.dashboard.learning.exercise.word_puzzle

import analytics.ApiService
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.errors.BaseViewModelImpl
import app.chatbot.ChatbotDeferredAction
import app.exercise.ExerciseDependencies
import app.lambdas.TextRowAdapter
import app.storage.ProviderThunk
import com.bumptech.glide.RequestManager
import com.xeropan.student.R
import com.xeropan.student.architecture.base.BaseFragment
import com.xeropan.student.feature.dashboard.learning.lesson_item_container.finishLessonItem
import com.xeropan.student.feature.dashboard.learning.lesson_item_container.lessonItem
import user.UserRepository

/** The word puzzle exercise: the learner taps the letters in order; the last one checks the word. */
class WordPuzzleFragment : BaseFragment() {
    lateinit var errorHandler: Any
    lateinit var interactor: BaseViewModelImpl
    lateinit var exerciseViewModel: ExerciseDependencies
    lateinit var imageLoader: RequestManager
    lateinit var userRepository: UserRepository

    /**
     * First read by observeErrors in onViewCreated. The cast only checks that the initializer is a
     * no-argument function; its result type is checked when the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    private val viewModel by lazy(ChatbotDeferredAction(this, 5) as () -> BaseViewModelImpl)
    @Suppress("UNCHECKED_CAST")
    private val dependencies by lazy(ProviderThunk(this, 6) as () -> ExerciseDependencies)
    /**
     * Indices rather than letters, so the two "l"s of "hello" stay separate entries.
     */
    private val picked = mutableListOf<Int>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.exercise_choice, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeErrors(viewModel)
        val item = lessonItem
        view.findViewById<TextView>(R.id.exercise_prompt)!!.text = item.prompt
        val answer = view.findViewById<TextView>(R.id.exercise_answer)!!
        val letters = view.findViewById<RecyclerView>(R.id.exercise_options)!!
        letters.layoutManager = LinearLayoutManager(requireContext())
        // The adapter's items are the indices 0 until the option count. Each row shows options[it]
        // and is marked selected once its index is in picked.
        letters.adapter = TextRowAdapter<Int>({ item.options[it] }, { it in picked }) { index, position ->
            if (index !in picked) picked += index
            letters.adapter!!.notifyItemChanged(position)
            val word = picked.map { item.options[it] }
            answer.text = word.joinToString("")
            // For example, options ["t","a","c"] tapped as 2, 1, 0 give the word [c, a, t] and the
            // answer "cat". isCorrect gets the letter list, while the answer text is the joined
            // string.
            if (word.size == item.options.size) finishLessonItem(answer.text.toString(), item.isCorrect(word), dependencies.analyticsTracker.get() as ApiService)
        }.apply { submitList(item.options.indices.toList()) }
    }

    /**
     * Both return the lateinit fields as set; calling either before the injector fills them
     * throws.
     */
    companion object {
        /** The screen's view model, as its injector handed it in. */
        @JvmStatic
        fun lazyInit(fragment: WordPuzzleFragment) = fragment.interactor

        /** The exercise's dependencies, as its injector handed them in. */
        @JvmStatic
        fun createDelegate(fragment: WordPuzzleFragment) = fragment.exerciseViewModel
    }
}
