/*
 * Shows one switch for a stored consent flag and saves changes to it. ConsentModeSettingsViewModel
 * turns the flag's flow into a state flow that starts at false. The fragment rebinds its single
 * row whenever that state changes, and each bind copies the current value into the switch.
 */
package com.xeropan.student.feature.dashboard.settings.consent_settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.drarinex.databinding.ConsentRowBinding
import app.feature.callbacks.BindingCallback
import com.xeropan.student.R
import ia.ConsentSetting
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.xeropan.student.architecture.XeropanApplication
import kotlinx.coroutines.launch
import usersettings.UserSettingsRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

/** The consent, kept with the app's other flags. */
class ConsentModeSettingsViewModel(private val settings: UserSettingsRepository) : ViewModel() {
    /**
     * Shared eagerly from the moment the view model is created, so the flag is read before any
     * view collects it; until that read, the value is false.
     */
    val consentGranted = settings.flagFlow(CONSENT_GRANTED).stateIn(viewModelScope, SharingStarted.Eagerly, false)

    fun onConsentChanged(granted: Boolean) {
        // Written in its own coroutine; the new value returns through flagFlow and then
        // consentGranted.
        viewModelScope.launch { settings.updateFlag(CONSENT_GRANTED, granted) }
    }

    private companion object {
        /**
         * Key under which the flag is stored.
         */
        const val CONSENT_GRANTED = "consent_granted"
    }
}

/** The consent settings: each row's switch grants or withdraws a consent. */
class ConsentModeSettingsFragment : Fragment() {
    val viewModel: ConsentModeSettingsViewModel by viewModels {
        viewModelFactory { initializer { ConsentModeSettingsViewModel((requireContext().applicationContext as XeropanApplication).appComponent.sessionManagerProvider.get()) } }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                // Always a single row, so the consent sits at position 0.
                override fun getItemCount() = 1

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(SwitchCompat(parent.context).apply { setPadding(48, 32, 48, 32) }) {}

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    // Reads the state's current value at bind time; the row keeps in step by being
                    // rebound, not by observing inside the holder.
                    val consent = ConsentSetting(getString(R.string.settings_consent), viewModel.consentGranted.value)
                    (holder.itemView as SwitchCompat).run { text = consent.name; isChecked = consent.granted }
                    BindingCallback(this@ConsentModeSettingsFragment, 2)(ConsentRowBinding(holder.itemView), consent)
                }
            }
        }

    /**
     * A state flow gives each new collector its current value and skips equal values, so the row
     * is rebound once at view creation and then only when the flag changes. The adapter set in
     * onCreateView makes the !! hold.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The stored consent shows once it is read.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.consentGranted.collect { (view as RecyclerView).adapter!!.notifyItemChanged(0) } }
    }
}
