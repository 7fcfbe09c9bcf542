package com.xeropan.student.feature.billing.pro_welcome

import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import app.base.errors.BaseViewModelImpl
import app.storage.EventHandlerDispatcher
import com.xeropan.student.architecture.base.BaseFragment
import com.xeropan.student.feature.choice_dialog.Choice
import core.ApplicationContextHolder
import kotlinx.coroutines.flow.MutableStateFlow
import user.UserRepository

/** The welcome after buying Pro; the answer of its choice dialog goes to the view models. */
class ProWelcomeFragment : BaseFragment() {
    val viewModel: ProWelcomeViewModel by lazy { ViewModelProvider(this, viewModelFactory)[ProWelcomeViewModel::class.java] }

    val sharedViewModel: ProWelcomeViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory)[ProWelcomeViewModel::class.java]
    }

    fun onChoiceSelected(choice: Choice) = EventHandlerDispatcher(this, 12).invoke(choice)
}

class ProWelcomeViewModel(crashlytics: ApplicationContextHolder, userRepository: UserRepository) :
    BaseViewModelImpl(crashlytics, userRepository) {

    /** True once the user switched to their own profile, false when they kept the current one. */
    val b2cProfileChosen = MutableStateFlow<Boolean?>(null)
    val pushNotificationsDismissed = MutableStateFlow(false)

    fun changeB2cProfile(activity: Activity) {
        b2cProfileChosen.value = true
        activity.recreate()
    }

    fun cancelProfileChange() {
        b2cProfileChosen.value = false
    }

    fun dismissPushNotifications() {
        pushNotificationsDismissed.value = true
    }
}
