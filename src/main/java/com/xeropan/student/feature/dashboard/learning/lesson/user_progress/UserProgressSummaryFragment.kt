/*
 * Inflates the user progress layout into a hand-written binding that looks up its two parts. It
 * posts two actions from onViewCreated and registers an activity-result launcher whose callback is
 * ResultCallback(this, 0). The view model's onResultReturned refreshes the user from the
 * repository inside the base class's launch wrapper, under the name "refreshUser". The view model
 * is created lazily from the base fragment's viewModelFactory on first access.
 */
package com.xeropan.student.feature.dashboard.learning.lesson.user_progress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import app.base.errors.BaseViewModelImpl
import app.ui.callbacks.FragmentAction2
import app.ui.callbacks.ResultCallback
import app.ui.callbacks.StartupAction2
import com.xeropan.student.R
import com.xeropan.student.architecture.base.BaseFragment
import core.ApplicationContextHolder
import kotlinx.coroutines.flow.collect
import user.UserRepository

class UserProgressSummaryBinding(@JvmField val root: View) {
    /**
     * requireViewById throws if the layout lacks the id, so a missing view fails when the binding
     * is built rather than on first use.
     */
    @JvmField val primaryView: View = ViewCompat.requireViewById(root, R.id.primary_view)
    @JvmField val secondaryView: View = ViewCompat.requireViewById(root, R.id.secondary_view)
}

/** The user's progress; both parts show once laid out, and a returned result refreshes the user. */
class UserProgressSummaryFragment : BaseFragment() {
    lateinit var binding: UserProgressSummaryBinding

    val viewModel: UserProgressSummaryViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[UserProgressSummaryViewModel::class.java]
    }

    @Suppress("UNCHECKED_CAST")
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ResultCallback(this, 0) as ActivityResultCallback<ActivityResult>
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        UserProgressSummaryBinding(inflater.inflate(R.layout.fragment_user_progress_summary, container, false))
            .also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Posting runs both actions later on the main thread, in the order they were posted,
        // instead of during view creation.
        view.post { FragmentAction2(this, 0).invoke() }
        view.post { StartupAction2(this, 0).invoke() }
    }
}

class UserProgressSummaryViewModel(crashlytics: ApplicationContextHolder, userRepository: UserRepository) :
    BaseViewModelImpl(crashlytics, userRepository) {

    /**
     * collect() with no action is called only to run the refresh flow to completion.
     */
    fun onResultReturned() = launch { it.launch("refreshUser") { userRepository.refreshUser().collect() } }
}
