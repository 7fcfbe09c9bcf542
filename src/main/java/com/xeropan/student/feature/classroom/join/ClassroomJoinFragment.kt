package com.xeropan.student.feature.classroom.join

import androidx.lifecycle.ViewModelProvider
import com.xeropan.student.architecture.base.BaseFragment
import joinclass.JoinClassViewModel

/** Joining a class with its code. */
class ClassroomJoinFragment : BaseFragment() {
    val viewModel: JoinClassViewModel by lazy { ViewModelProvider(this, viewModelFactory)[JoinClassViewModel::class.java] }

    /** The join view model shared with the hosting activity's other screens. */
    val sharedViewModel: JoinClassViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory)[JoinClassViewModel::class.java]
    }
}
