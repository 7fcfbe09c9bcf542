package com.xeropan.student.feature.institutional_user.institutional_login

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import app.ui.callbacks.ResultCallback
import com.xeropan.student.architecture.base.BaseFragment

/** The institutional login; the login page's result goes to the view model. */
class InstitutionalLoginFragment : BaseFragment() {
    val viewModel: InstitutionalLoginViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[InstitutionalLoginViewModel::class.java]
    }

    @Suppress("UNCHECKED_CAST")
    val loginLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ResultCallback(this, 1) as ActivityResultCallback<ActivityResult>
    )
}
