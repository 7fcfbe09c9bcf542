/*
 * Shows the lesson item's prompt and a text field, and finishes the item when the check button is
 * tapped. The result passed on is the typed text, whether the item's isCorrect accepts it as a
 * one-element answer list, and the analytics tracker read from interactor. Focus for the field is
 * kept as a Runnable in postedUpdate, and a TaskRunnable2 built from the fragment and 5 is posted
 * to the view. runPosted runs the stored Runnable and clears the field first, so a second call
 * does nothing until onViewCreated stores a new one.
 */
package com.xeropan.student.feature.dashboard.learning.exercise.image_descriptor

import analytics.ApiService
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.callbacks.TaskRunnable2
import app.exercise.ExerciseDependencies
import com.bumptech.glide.RequestManager
import com.xeropan.student.R
import com.xeropan.student.architecture.base.BaseFragment
import com.xeropan.student.feature.dashboard.learning.lesson_item_container.finishLessonItem
import com.xeropan.student.feature.dashboard.learning.lesson_item_container.lessonItem

/** The image descriptor exercise: the learner describes a picture. */
class ImageDescriptorFragment : BaseFragment() {
    lateinit var errorHandler: Any
    /**
     * Must be set before the check button is tapped, because the click reads its analyticsTracker
     * and an unset lateinit throws.
     */
    lateinit var interactor: ExerciseDependencies
    lateinit var imageLoader: RequestManager

    /** The UI update waiting for the view's next frame. */
    var postedUpdate: Runnable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.exercise_image_descriptor, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val item = lessonItem
        view.findViewById<TextView>(R.id.exercise_prompt)!!.text = item.prompt
        val description = view.findViewById<EditText>(R.id.exercise_answer_input)!!
        // Once the picture is laid out, the description takes the focus.
        postedUpdate = Runnable { description.requestFocus() }
        view.post(TaskRunnable2(this, 5))
        view.findViewById<View>(R.id.exercise_check)!!.setOnClickListener {
            val answer = description.text.toString()
            // An empty field is still submitted, as the empty string. The cast throws if the
            // tracker holds anything other than an ApiService.
            finishLessonItem(answer, item.isCorrect(listOf(answer)), interactor.analyticsTracker.get() as ApiService)
        }
    }

    companion object {
        /** Runs the posted update once. */
        @JvmStatic
        fun runPosted(fragment: ImageDescriptorFragment) {
            // also clears postedUpdate before run is called, so the Runnable is dropped even if it
            // throws.
            fragment.postedUpdate?.also { fragment.postedUpdate = null }?.run()
        }
    }
}
