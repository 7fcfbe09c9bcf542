package com.xeropan.student.feature.onboarding.story_intro

import app.base.errors.BaseViewModelImpl
import com.xeropan.student.architecture.Navigator
import com.xeropan.student.architecture.base.BaseFragment
import events.EventBus

/** The story intro, filled by its injector. */
class StoryIntroFragment : BaseFragment() {
    lateinit var navigator: Navigator
    lateinit var eventBus: EventBus
    lateinit var presenter: BaseViewModelImpl
    lateinit var dependencies: BaseViewModelImpl
}
