/*
 * Signs a user in with an institution's code. The button sends the typed code to
 * InstitutionalLoginViewModel.login. Each login page the view model emits is opened through an
 * activity-result launcher, whose result goes to a callback. The launcher exists from the
 * fragment's construction, before any page can be opened.
 */
package com.xeropan.student.feature.institutional_user.institutional_login

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.result.ActivityResult
import com.xeropan.student.R
import com.xeropan.student.feature.onboarding.onboardingStep
import com.xeropan.student.feature.onboarding.showButton
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ui.callbacks.ResultCallback
import com.xeropan.student.architecture.base.BaseFragment
import kotlinx.coroutines.launch

/** The institutional login: the institution's code signs in; the login page's result goes to the view model. */
class InstitutionalLoginFragment : BaseFragment() {
    val viewModel: InstitutionalLoginViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[InstitutionalLoginViewModel::class.java]
    }

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment is created.
     */
    @Suppress("UNCHECKED_CAST")
    val loginLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ResultCallback(this, 1) as ActivityResultCallback<ActivityResult>
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.onboardingStep(container, R.string.onboarding_institutional_login)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeErrors(viewModel)
        // The onboarding step layout's input is made visible for this step.
        val code = view.findViewById<EditText>(R.id.onboarding_input)!!.apply { visibility = View.VISIBLE }
        view.showButton(R.id.onboarding_action, R.string.onboarding_institutional_login_button) { viewModel.login(code.text.toString()) }
        // Each page opens as an ACTION_VIEW intent. Because collection is per view, no page is
        // opened while there is no view.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.loginPage.collect { loginLauncher.launch(Intent(Intent.ACTION_VIEW, Uri.parse(it))) } }
    }
}
