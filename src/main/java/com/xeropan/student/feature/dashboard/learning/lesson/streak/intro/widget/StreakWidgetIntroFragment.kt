package com.xeropan.student.feature.dashboard.learning.lesson.streak.intro.widget

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import app.streak.widget.StreakWidgetIntroResultListener
import app.streak.widget.StreakWidgetViewModel
import com.xeropan.student.architecture.base.BaseFragment

/** Hosts the streak widget intro; a result from the launcher goes to the view model. */
class StreakWidgetIntroFragment : BaseFragment() {

    val viewModel: StreakWidgetViewModel by lazy { ViewModelProvider(this, viewModelFactory)[StreakWidgetViewModel::class.java] }

    @Suppress("UNCHECKED_CAST")
    val widgetLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        StreakWidgetIntroResultListener(this) as ActivityResultCallback<ActivityResult>
    )
}
