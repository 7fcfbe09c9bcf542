package com.xeropan.student.feature.dashboard.learning.chatbot.microphone_permission

import app.base.errors.BaseViewModelImpl
import com.xeropan.student.architecture.Navigator
import com.xeropan.student.architecture.base.BaseFragment
import events.EventBus

/** The microphone permission screen, filled by its injector. */
class MicrophonePermissionFragment : BaseFragment() {
    lateinit var navigator: Navigator
    lateinit var eventBus: EventBus
    lateinit var presenter: BaseViewModelImpl
}
