/*
 * Lists the settings rows, a user-support row and a logout row, and carries out what they ask. Row
 * clicks reach SettingsViewModel.onItemClicked and come back on openedItems, where only the
 * consent row opens a screen. Support and logout requests go out on actions. Their collector in
 * onCreate sends an email, copies the user id, or restarts the app after logout.
 */
package com.xeropan.student.feature.dashboard.settings.settings_list

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch3.CodedFunction2
import com.xeropan.student.R
import com.xeropan.student.architecture.XeropanApplication
import com.xeropan.student.feature.dashboard.settings.consent_settings.ConsentModeSettingsFragment
import com.xeropan.student.feature.splash.SplashActivity
import databinding.SettingsItemBinding
import language.chooser.dashboard.ListenerLambda
import settings.Logout
import settings.UserSupport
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
    /**
     * No replay and one extra buffer slot. With no collector, a click is dropped. With a busy
     * collector, one click waits, and a further one is dropped with tryEmit returning false.
     */
    val openedItems = MutableSharedFlow<Any>(extraBufferCapacity = 1)

    fun onItemClicked(item: Any) = openedItems.tryEmit(item)

    /** What the screen does for the user-support row. */
    sealed class Action {
        object EmailSupport : Action()
        data class CopyUserId(val userId: String) : Action()
        object LoggedOut : Action()
    }

    val actions = createActionFlow<Action>()

    fun onUserSupportEmailClicked() = actions.send(Action.EmailSupport)

    fun onCopyUserIdClicked() {
        // Sends nothing when the user has no id.
        launch { it.launch("copyUserId") { userRepository.getUser().id?.let { id -> actions.send(Action.CopyUserId(id)) } } }
    }

    fun onLogoutClicked() {
        // LoggedOut is sent only after logout returns, so a logout that throws never restarts the
        // app.
        launch { it.launch("logout") { userRepository.logout(); actions.send(Action.LoggedOut) } }
    }
}

/** The settings list's own rows; the user support and logout sections follow them. */
enum class SettingsRow(val title: Int) {
    /**
     * Each entry becomes a settings_item row titled with its string; only CONSENT opens a screen
     * in onViewCreated.
     */
    CONSENT(R.string.settings_consent)
}

/** The settings screen; a row click opens the row's setting. */
class SettingsFragment : BaseFragment() {
    /**
     * Private; viewModel() hands it out.
     */
    private val model: SettingsViewModel by lazy { ViewModelProvider(this, viewModelFactory)[SettingsViewModel::class.java] }

    fun viewModel() = model

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // Collected for the fragment's whole life, not per view.
            model.actions.collect { action ->
                when (action) {
                    // The mailto link uses the support address from resources, and the chooser has
                    // no title. The copied id goes on the clipboard under the label "user id".
                    // NEW_TASK with CLEAR_TASK clears the current task before the splash screen
                    // starts.
                    SettingsViewModel.Action.EmailSupport ->
                        startActivity(Intent.createChooser(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.support_address))), null))
                    is SettingsViewModel.Action.CopyUserId -> requireContext().getSystemService(ClipboardManager::class.java)!!
                        .setPrimaryClip(ClipData.newPlainText("user id", action.userId))
                    // A signed-out device is no longer registered for the user.
                    SettingsViewModel.Action.LoggedOut -> {
                        (requireContext().applicationContext as XeropanApplication).appComponent.deviceRegisterSchedulerProvider.get().cancel()
                        // The app starts anew, as a new user sees it.
                        startActivity(Intent(requireContext(), SplashActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = object : RecyclerView.Adapter<BoundMVVMViewHolder<Any>>() {
                // Currently three rows: CONSENT, then UserSupport, then Logout.
                val items = SettingsRow.entries + listOf(UserSupport, Logout)

                override fun getItemCount() = items.size

                // The layout id doubles as the view type, so onCreateViewHolder chooses the holder
                // by it.
                override fun getItemViewType(position: Int) = when (items[position]) {
                    UserSupport -> R.layout.settings_user_id
                    Logout -> R.layout.settings_logout
                    else -> R.layout.settings_item
                }

                @Suppress("UNCHECKED_CAST")
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BoundMVVMViewHolder<Any> = if (viewType == R.layout.settings_item)
                    CodedFunction2(this@SettingsFragment, 1)(parent, viewType) as BoundMVVMViewHolder<Any>
                else BoundMVVMViewHolder(parent, viewType, ListenerLambda(this@SettingsFragment, 4))

                override fun onBindViewHolder(holder: BoundMVVMViewHolder<Any>, position: Int) {
                    // Only enum rows get a title, set through the settings_item binding; the
                    // support and logout layouts bind their value alone.
                    holder.bind(items[position])
                    (items[position] as? SettingsRow)?.let { (holder.binding as SettingsItemBinding).title.setText(it.title) }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeErrors(model)
        viewLifecycleOwner.lifecycleScope.launch {
            model.openedItems.collect {
                // Any other opened item is ignored here. The consent screen replaces this fragment
                // in its container and is added to the back stack.
                if (it == SettingsRow.CONSENT) parentFragmentManager.beginTransaction().replace(id, ConsentModeSettingsFragment()).addToBackStack(null).commit()
            }
        }
    }

    fun onItemClick(holder: BoundMVVMViewHolder<*>) {
        // A holder with no bound value sends nothing.
        holder.value?.let { model.onItemClicked(it) }
    }
}
