package com.xeropan.student.feature.dashboard.profile

import android.app.AlertDialog
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.xeropan.student.architecture.base.BaseFragment
import kotlinx.coroutines.launch
import profile.ProfileViewModel

/** The profile; the dialogs its view model asks for are shown over it. */
class ProfileFragment : BaseFragment() {
    val viewModel: ProfileViewModel by lazy { ViewModelProvider(this, viewModelFactory)[ProfileViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            viewModel.dialogs.collect { AlertDialog.Builder(requireContext()).setTitle(it.title).setMessage(it.description).show() }
        }
    }
}
