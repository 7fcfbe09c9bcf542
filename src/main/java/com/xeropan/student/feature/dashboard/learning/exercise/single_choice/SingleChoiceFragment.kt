/*
 * Lists the lesson item's options as rows below its prompt. A tap on a row finishes the item at
 * once with that option, whether the item's isCorrect accepts it as a one-element answer list, and
 * the analytics tracker from progressExerciseDataHandler. No row is ever marked selected, and no
 * separate confirm step exists.
 */
package com.xeropan.student.feature.dashboard.learning.exercise.single_choice

import analytics.ApiService
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.errors.BaseViewModelImpl
import app.exercise.ExerciseDependencies
import app.lambdas.TextRowAdapter
import com.xeropan.student.R
import com.xeropan.student.architecture.base.BaseFragment
import com.xeropan.student.feature.dashboard.learning.lesson_item_container.finishLessonItem
import com.xeropan.student.feature.dashboard.learning.lesson_item_container.lessonItem

/** The single-choice exercise: the learner picks one of the item's options. */
class SingleChoiceFragment : BaseFragment() {
    lateinit var presenter: BaseViewModelImpl
    /**
     * Must be set before any row is tapped; its tracker is cast to ApiService, which throws for
     * any other type.
     */
    lateinit var progressExerciseDataHandler: ExerciseDependencies

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.exercise_choice, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val item = lessonItem
        view.findViewById<TextView>(R.id.exercise_prompt)!!.text = item.prompt
        with(view.findViewById<RecyclerView>(R.id.exercise_options)!!) {
            layoutManager = LinearLayoutManager(context)
            // The row text is the option string itself, and { false } keeps every row unselected.
            // The click lambda gets the tapped option and ignores its second parameter.
            adapter = TextRowAdapter<String>({ it }, { false }) { option, _ ->
                finishLessonItem(option, item.isCorrect(listOf(option)), progressExerciseDataHandler.analyticsTracker.get() as ApiService)
            }.apply { submitList(item.options) }
        }
    }
}
