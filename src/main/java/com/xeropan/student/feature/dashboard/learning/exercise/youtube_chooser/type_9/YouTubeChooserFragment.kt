package com.xeropan.student.feature.dashboard.learning.exercise.youtube_chooser.type_9

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class YouTubeChooserViewModel : ViewModel() {
    val chosenVideo = MutableStateFlow<Any?>(null)

    fun onItemClicked(item: Any?) {
        chosenVideo.value = item
    }
}

/** The exercise that has the learner choose one of its videos. */
class YouTubeChooserFragment : Fragment() {
    val viewModel: YouTubeChooserViewModel by viewModels()
}
