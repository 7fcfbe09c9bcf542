/*
 * Shows the learner's id and level, opens the settings, and shows the dialogs ProfileViewModel
 * sends. The dialog collector runs for the fragment's whole life, while the user text is collected
 * per view. Each new view asks the view model to fetch the user again.
 */
package com.xeropan.student.feature.dashboard.profile

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.xeropan.student.R
import com.xeropan.student.feature.dashboard.settings.settings_list.SettingsFragment
import androidx.lifecycle.lifecycleScope
import com.xeropan.student.architecture.base.BaseFragment
import kotlinx.coroutines.launch
import profile.ProfileViewModel

/** The profile: the learner and their level, and the way to the settings; the dialogs its view model asks for are shown over it. */
class ProfileFragment : BaseFragment() {
    /**
     * Built on first access with the factory that BaseFragment provides.
     */
    val viewModel: ProfileViewModel by lazy { ViewModelProvider(this, viewModelFactory)[ProfileViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // Each dialog item becomes a new AlertDialog with its title and description.
            viewModel.dialogs.collect { AlertDialog.Builder(requireContext()).setTitle(it.title).setMessage(it.description).show() }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_profile, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeErrors(viewModel)
        val user = view.findViewById<TextView>(R.id.profile_user)!!
        viewLifecycleOwner.lifecycleScope.launch {
            // A null user leaves the text as it was; otherwise the string is filled with the id,
            // then the level.
            viewModel.user.collect { it?.let { user.text = getString(R.string.profile_user, it.id, it.currentLevel) } }
        }
        view.findViewById<View>(R.id.profile_settings)!!.setOnClickListener {
            // Replaces this fragment in its own container and adds the change to the back stack,
            // so back returns to the profile.
            parentFragmentManager.beginTransaction().replace(id, SettingsFragment()).addToBackStack(null).commit()
        }
        viewModel.fetchUserWithLearningResults()
    }
}
