/*
 * Shows the study plan step and registers an activity-result launcher whose callback is a
 * ResultCallback built with code 2. StudyPlanViewModel keeps a resultReturned flag, which
 * onResultReturned sets to true.
 */
package com.xeropan.student.feature.onboarding.study_plan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import com.xeropan.student.R
import com.xeropan.student.feature.onboarding.onboardingStep
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import app.base.errors.BaseViewModelImpl
import app.ui.callbacks.ResultCallback
import com.xeropan.student.architecture.base.BaseFragment
import core.ApplicationContextHolder
import kotlinx.coroutines.flow.MutableStateFlow
import user.UserRepository

/** The study plan step of onboarding; it goes on once the opened screen returns. */
class StudyPlanFragment : BaseFragment() {
    val viewModel: StudyPlanViewModel by lazy { ViewModelProvider(this, viewModelFactory)[StudyPlanViewModel::class.java] }

    /**
     * Because this is a property initializer, registerForActivityResult runs during construction,
     * before the fragment is created, as the API requires. The unchecked cast forces
     * ResultCallback into the callback type the contract expects.
     */
    @Suppress("UNCHECKED_CAST")
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ResultCallback(this, 2) as ActivityResultCallback<ActivityResult>
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.onboardingStep(container, R.string.onboarding_study_plan)
}

class StudyPlanViewModel(crashlytics: ApplicationContextHolder, userRepository: UserRepository) :
    BaseViewModelImpl(crashlytics, userRepository) {

    /**
     * Starts false and only ever becomes true; once set, it stays set for the view model's
     * lifetime.
     */
    val resultReturned = MutableStateFlow(false)

    fun onResultReturned() {
        resultReturned.value = true
    }
}
