package account

import com.xeropan.student.feature.dashboard.settings.settings_list.SettingsViewModel
import databinding.SettingsLogoutBinding

object AuthBinder {
    /** A click on the logout row signs the user out. */
    @JvmStatic
    fun bind(binding: SettingsLogoutBinding, viewModel: SettingsViewModel) =
        binding.logoutButton.setOnClickListener { viewModel.onLogoutClicked() }
}
