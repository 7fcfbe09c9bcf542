package com.xeropan.student.feature.dashboard.learning.exercise.image_descriptor

import app.exercise.ExerciseDependencies
import com.bumptech.glide.RequestManager
import com.xeropan.student.architecture.base.BaseFragment

/** The image descriptor exercise: the learner describes a picture. */
class ImageDescriptorFragment : BaseFragment() {
    lateinit var errorHandler: Any
    lateinit var interactor: ExerciseDependencies
    lateinit var imageLoader: RequestManager

    /** The UI update waiting for the view's next frame. */
    var postedUpdate: Runnable? = null

    companion object {
        /** Runs the posted update once. */
        @JvmStatic
        fun runPosted(fragment: ImageDescriptorFragment) {
            fragment.postedUpdate?.also { fragment.postedUpdate = null }?.run()
        }
    }
}
