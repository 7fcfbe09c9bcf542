/*
 * Connects a consent row's toggle to the consent settings view model, passing each checked change
 * on as granted or not.
 */
package p8

import app.drarinex.databinding.ConsentRowBinding
import com.xeropan.student.feature.dashboard.settings.consent_settings.ConsentModeSettingsViewModel

object ConsentRowBinder {
    /** Hands the row's switch changes to [viewModel]. */
    fun bindSwitch(binding: ConsentRowBinding, viewModel: ConsentModeSettingsViewModel) {
        // toggle is nullable, and when it is absent no listener is set.
        binding.toggle?.setOnCheckedChangeListener { _, granted -> viewModel.onConsentChanged(granted) }
    }
}
