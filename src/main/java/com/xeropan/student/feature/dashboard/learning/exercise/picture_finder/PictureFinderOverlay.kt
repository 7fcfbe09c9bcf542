package com.xeropan.student.feature.dashboard.learning.exercise.picture_finder

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class PictureFinderViewModel : ViewModel() {
    val overlayReady = MutableStateFlow(false)

    fun markOverlayReady() {
        overlayReady.value = true
    }
}

/** The layer over the picture of the picture finder exercise that takes the learner's taps. */
class PictureFinderOverlay @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var viewModel = PictureFinderViewModel()
}
