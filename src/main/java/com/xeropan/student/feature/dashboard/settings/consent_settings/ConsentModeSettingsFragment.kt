package com.xeropan.student.feature.dashboard.settings.consent_settings

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class ConsentModeSettingsViewModel : ViewModel() {
    val consentGranted = MutableStateFlow(false)

    fun onConsentChanged(granted: Boolean) {
        consentGranted.value = granted
    }
}

/** The consent settings: each row's switch grants or withdraws a consent. */
class ConsentModeSettingsFragment : Fragment() {
    private val viewModel: ConsentModeSettingsViewModel by viewModels()

    fun e() = viewModel
}
