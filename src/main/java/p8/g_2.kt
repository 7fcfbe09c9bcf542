package p8

import app.drarinex.databinding.T5_2
import com.xeropan.student.feature.dashboard.settings.consent_settings.ConsentModeSettingsViewModel

object g_2 {
    /** Hands the row's switch changes to [viewModel]. */
    fun a(binding: T5_2, viewModel: ConsentModeSettingsViewModel) {
        binding.toggle?.setOnCheckedChangeListener { _, granted -> viewModel.onConsentChanged(granted) }
    }
}
