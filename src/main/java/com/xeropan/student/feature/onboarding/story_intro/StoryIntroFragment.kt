/*
 * Shows the story intro text in the shared onboarding step layout. It adds no buttons, so the
 * step's field and buttons stay hidden.
 */
package com.xeropan.student.feature.onboarding.story_intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.errors.BaseViewModelImpl
import com.xeropan.student.R
import com.xeropan.student.feature.onboarding.onboardingStep
import com.xeropan.student.architecture.Navigator
import com.xeropan.student.architecture.base.BaseFragment
import events.EventBus

/** The story intro of onboarding. */
class StoryIntroFragment : BaseFragment() {
    /**
     * These four fields are set from outside before use. None of them is read in this class.
     */
    lateinit var navigator: Navigator
    lateinit var eventBus: EventBus
    lateinit var presenter: BaseViewModelImpl
    lateinit var dependencies: BaseViewModelImpl

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.onboardingStep(container, R.string.onboarding_story_intro)
}
