package com.xeropan.student.feature.classroom.class_list

import androidx.lifecycle.ViewModelProvider
import com.xeropan.student.architecture.base.BaseFragment

/** The list of the user's classes. */
class ClassroomClassListFragment : BaseFragment() {
    val viewModel: ClassListViewModel by lazy { ViewModelProvider(this, viewModelFactory)[ClassListViewModel::class.java] }
}
