package com.xeropan.student.feature.onboarding

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.xeropan.student.architecture.base.BaseActivity
import kotlinx.coroutines.launch

/** Onboarding: fetches the user's data and opens the links its deep links redirect to. */
class OnboardingActivity : BaseActivity() {
    val viewModel: OnboardingViewModel by lazy { ViewModelProvider(this, viewModelFactory)[OnboardingViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.fetchUserData()
        lifecycleScope.launch {
            viewModel.navigationEvents.collect { if (it is OnboardingNavigation.OpenLink) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.url))) }
        }
    }

    companion object {
        @JvmField
        val MARKER = 0
    }
}
