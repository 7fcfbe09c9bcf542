package com.xeropan.student.feature.dashboard.settings.settings_list

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import action.createActionFlow
import app.base.errors.BaseViewModelImpl
import app.viewholder.BoundMVVMViewHolder
import com.xeropan.student.architecture.base.BaseFragment
import core.ApplicationContextHolder
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import user.UserRepository

/** The settings list: the rows the user opens. */
class SettingsViewModel(crashlytics: ApplicationContextHolder, userRepository: UserRepository) : BaseViewModelImpl(crashlytics, userRepository) {
    val openedItems = MutableSharedFlow<Any>(extraBufferCapacity = 1)

    fun onItemClicked(item: Any) = openedItems.tryEmit(item)

    /** What the screen does for the user-support row. */
    sealed class Action {
        object EmailSupport : Action()
        data class CopyUserId(val userId: String) : Action()
    }

    val actions = createActionFlow<Action>()

    fun onUserSupportEmailClicked() = actions.send(Action.EmailSupport)

    fun onCopyUserIdClicked() {
        launch { it.launch("copyUserId") { userRepository.getUser().id?.let { id -> actions.send(Action.CopyUserId(id)) } } }
    }

    fun onLogoutClicked() {
        launch { it.launch("logout") { userRepository.logout() } }
    }
}

/** The settings screen; a row click opens the row's setting. */
class SettingsFragment : BaseFragment() {
    private val model: SettingsViewModel by lazy { ViewModelProvider(this, viewModelFactory)[SettingsViewModel::class.java] }

    fun viewModel() = model

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            model.actions.collect { action ->
                when (action) {
                    SettingsViewModel.Action.EmailSupport ->
                        startActivity(Intent.createChooser(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), null))
                    is SettingsViewModel.Action.CopyUserId -> requireContext().getSystemService(ClipboardManager::class.java)!!
                        .setPrimaryClip(ClipData.newPlainText("user id", action.userId))
                }
            }
        }
    }

    fun onItemClick(holder: BoundMVVMViewHolder<*>) {
        holder.value?.let { model.onItemClicked(it) }
    }
}
